/*
 * Holds integer resource identifiers for card view colors, dimensions, styles and attributes,
 * grouped into nested constant classes that cannot be instantiated. The styleable group pairs an
 * attribute id array with index constants. Code reading styled attributes with that array uses
 * each index to find its attribute's value.
 */
package androidx.cardview;

public final class R_2 {

	/**
	 * The private constructor blocks instances, so only the static members are used.
	 */
	private R_2() {
	}

	public static final class color {
        private color() {}

        public static final int cardview_dark_background = 2131099697;
        public static final int cardview_light_background = 2131099698;
        public static final int cardview_shadow_end_color = 2131099699;
        public static final int cardview_shadow_start_color = 2131099700;
    }

    public static final class dimen {
        private dimen() {}

        public static final int cardview_compat_inset_shadow = 2131165265;
        public static final int cardview_default_elevation = 2131165266;
        public static final int cardview_default_radius = 2131165267;
    }

	public static final class style {
        private style() {}

        public static final int Base_CardView = 2131951630;
        public static final int CardView = 2131951852;
        public static final int CardView_Dark = 2131951853;
        public static final int CardView_Light = 2131951854;
    }

	public static final class attr {
        private attr() {}

        public static final int cardBackgroundColor = 2130968694;
        public static final int cardCornerRadius = 2130968695;
        public static final int cardElevation = 2130968696;
        public static final int cardMaxElevation = 2130968698;
        public static final int cardPreventCornerOverlap = 2130968699;
        public static final int cardUseCompatPadding = 2130968700;
        /**
         * cardViewStyle is the only attr constant that does not appear in the styleable CardView
         * array.
         */
        public static final int cardViewStyle = 2130968701;
        public static final int contentPadding = 2130968790;
        public static final int contentPaddingBottom = 2130968791;
        public static final int contentPaddingLeft = 2130968793;
        public static final int contentPaddingRight = 2130968794;
        public static final int contentPaddingTop = 2130968796;
    }

	public static final class styleable {
		private styleable() {
		}

		/**
		 * Each index constant below is a position in the CardView array built in the static block.
		 * Reordering an array entry without changing its index makes lookups return another
		 * attribute's value.
		 */
		public static final int CardView_android_minHeight;
		public static final int CardView_android_minWidth;
		public static final int CardView_cardBackgroundColor;
		public static final int CardView_cardCornerRadius;
		public static final int CardView_cardElevation;
		public static final int CardView_cardMaxElevation;
		public static final int CardView_cardPreventCornerOverlap;
		public static final int CardView_cardUseCompatPadding;
		public static final int CardView_contentPadding;
		public static final int CardView_contentPaddingBottom;
		public static final int CardView_contentPaddingLeft;
		public static final int CardView_contentPaddingRight;
		public static final int CardView_contentPaddingTop;
		/**
		 * Entries 2 through 12 equal, in order, the attr constants from cardBackgroundColor to
		 * contentPaddingTop. For example, index 4 holds 2130968696, which is cardElevation.
		 */
		public static final int[] CardView;

		static {
			// minHeight takes index 1 and minWidth index 0, which follows the array's first two
			// entries rather than the order of the declarations.
			CardView_android_minHeight = 1;
			CardView_android_minWidth = 0;
			CardView_cardBackgroundColor = 2;
			CardView_cardCornerRadius = 3;
			CardView_cardElevation = 4;
			CardView_cardMaxElevation = 5;
			CardView_cardPreventCornerOverlap = 6;
			CardView_cardUseCompatPadding = 7;
			CardView_contentPadding = 8;
			CardView_contentPaddingBottom = 9;
			CardView_contentPaddingLeft = 10;
			CardView_contentPaddingRight = 11;
			CardView_contentPaddingTop = 12;
			// Blank finals must each be assigned exactly once in this block before the class
			// finishes initializing.
			CardView = new int[] {
					16843071,
					16843072,
					2130968694,
					2130968695,
					2130968696,
					2130968698,
					2130968699,
					2130968700,
					2130968790,
					2130968791,
					2130968793,
					2130968794,
					2130968796
			};
		}
	}
}
