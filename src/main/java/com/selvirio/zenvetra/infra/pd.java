/*
 * The subclass hooks (layout id, text-view ids, ratios, fonts, colours, strings) shape one shared
 * flow. onCreateDialog copies Settings and the screen size into fields; onCreateView inflates the
 * layout and init reads those fields, so onCreateDialog must run first, as DialogFragment
 * arranges. onStart and configuration changes size the window. A button tap stores the choice in
 * m_choice before dismissing, and onDismiss passes m_choice on.
 */
package com.selvirio.zenvetra.infra;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the SDK's consent dialogs. It takes its texts and colours from the app's Settings,
 * inflates get_layout_id(), fills the app name, icon, button texts and links, and on a button tap
 * closes with the user's choice, which goes to the pd_dissmiss listener (main.onDialogDismiss).
 */
public abstract class pd extends DialogFragment {
    /** Told of the choice the dialog closed with; 0 when it closed without one. */
    interface pd_dissmiss {
        /**
         * choice is main.CHOICE_PEER or main.CHOICE_NOT_PEER after a button tap, else 0.
         */
        void on_pd_dismiss(int choice);
    }

    /**
     * This is static, so every dialog instance shares it; each init overwrites it with the default
     * app-name colour.
     */
    static int m_app_name_color;

    String m_agree_btn_text;
    String m_disagree_btn_text;
    String m_app_name;
    String m_screen_orientation;
    String m_opt_out_instructions_text;
    String m_benefit_text;
    String m_benefit_text_language;
    int m_app_icon;
    int m_consent_icon_resource_id;
    int m_btn_color;
    int m_txt_color;
    int m_bg_color;
    int m_radio_choice;
    int m_screen_width;
    int m_screen_height;
    boolean m_show_app_icon;
    byte[] m_consent_image_bytes;
    /**
     * Stays NONE unless a subclass changes it.
     */
    main.DECLINE_OPTION m_app_feature = main.DECLINE_OPTION.NONE;

    /**
     * Stays 0 unless opt_in or opt_out runs, so a dialog closed any other way reports 0.
     */
    private int m_choice;
    private pd_dissmiss m_on_dismiss;

    protected abstract int get_layout_id();

    /** Reads the app's Settings and the screen, then lets the subclass adjust the fields. */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // super creates the Dialog; the fields filled below are read later by init, when
        // onCreateView runs.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Settings settings = main.get_settings(requireActivity());
        // Null button texts become "" so that set_btns_text can test isEmpty and fall back to the
        // built-in strings.
        m_agree_btn_text = settings.getAgreeBtn() != null ? settings.getAgreeBtn() : "";
        m_disagree_btn_text = settings.getDisagreeBtn() != null ? settings.getDisagreeBtn() : "";
        m_app_name = settings.getAppName();
        m_app_icon = settings.getAppLogoResourceId();
        // Both icon fields take the same logo resource id.
        m_consent_icon_resource_id = settings.getAppLogoResourceId();
        m_consent_image_bytes = settings.getAppIconImageBytes();
        m_show_app_icon = settings.isShowAppIcon();
        m_benefit_text = settings.getBenefit();
        m_benefit_text_language = settings.getLanguage() != null ? settings.getLanguage().name() : null;
        m_opt_out_instructions_text = settings.getOptOutInstructions();
        CustomConsentSettings custom = settings.getCustomConsentSettings();
        // A button colour of 0 means that none was given; the text and background colours fall
        // back to the layout defaults when there are no custom settings or the value is blank.
        m_btn_color = custom != null ? parse_color(custom.getAgreeButtonBackgroundColor(), 0) : 0;
        m_txt_color = parse_color(custom != null ? custom.getConsentTextColor() : null, get_default_txt_color());
        m_bg_color = parse_color(custom != null ? custom.getBodyBackgroundColor() : null, get_default_bg_color());
        // Fills m_screen_width before onStart calls resize.
        read_screen(getResources().getConfiguration());
        // Created only here, so onDismiss reports nothing if this method never ran.
        m_on_dismiss = new DialogCallbacks(requireActivity());
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(get_layout_id(), container, false);
        init(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // After super.onStart the dialog is showing, so its window can take the new width.
        resize();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The width is read again, so a rotation from 1080 to 2400 px also widens the dialog.
        read_screen(newConfig);
        resize();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the framework's own dismissal and passes on the m_choice that close set.
        if (m_on_dismiss != null) m_on_dismiss.on_pd_dismiss(m_choice);
    }

    /** Fills the views of get_layout_id() and wires its buttons. */
    protected void init(View v) {
        // Written before it is used, since other instances share the static field.
        m_app_name_color = get_default_app_name_color();
        TextView name = v.findViewById(R.id.app_name);
        name.setText(m_app_name);
        name.setTextColor(m_app_name_color);
        ((ImageView) v.findViewById(R.id.app_icon)).setImageResource(m_app_icon);
        for (int id : get_colored_text_view_ids()) {
            set_text_color(v, id, m_txt_color);
        }
        // Sizes are measured against the app name's text size in px: with a 40 px name, the texts
        // are 32 px on a phone and 24 px on a large screen or TV.
        double text_ratio = is_big_screen() ? get_big_screen_text_ratio() : get_small_text_ratio();
        for (int id : get_text_view_ids()) {
            TextView tv = v.findViewById(id);
            // A layout may leave out any of these ids.
            if (tv == null) continue;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (name.getTextSize() * text_ratio));
            if (get_font() != null) tv.setTypeface(get_font());
        }
        if (get_font_accent() != null) name.setTypeface(get_font_accent());
        set_dynamic_strings(v);
        set_links(v);
        // Every layout must contain btn_peer, or this line throws NullPointerException; the
        // disagree button is optional.
        v.findViewById(R.id.btn_peer).setOnClickListener(new OptInClickListener(this, 0));
        View not_peer = v.findViewById(R.id.btn_not_peer);
        if (not_peer != null) not_peer.setOnClickListener(new OptOutClickListener(this, 0));
        // Runs after the listeners are set, so the view that takes focus is already clickable.
        set_focus(v);
    }

    /** Phone: full width; large screen or TV: get_big_screen_ratio() of it. */
    protected void resize() {
        // Example: a 1080 px wide large screen gives an 810 px dialog, while a phone keeps 1080
        // px; the height wraps the content.
        double ratio = is_big_screen() ? get_big_screen_ratio() : 1.0;
        getDialog().getWindow().setLayout((int) (m_screen_width * ratio), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected void set_dynamic_strings(View v) {
        set_btns_text(v);
    }

    protected void set_btns_text(View v) {
        ((TextView) v.findViewById(R.id.btn_peer)).setText(!m_agree_btn_text.isEmpty() ? m_agree_btn_text : get_string(get_peer_txt()));
        TextView not_peer = v.findViewById(R.id.btn_not_peer);
        // The disagree text falls back to the built-in string in the same way as the agree text.
        if (not_peer != null) not_peer.setText(!m_disagree_btn_text.isEmpty() ? m_disagree_btn_text : get_string(get_not_peer_txt()));
    }

    protected void set_links(View v) {
        // The layout must have a TextView with the id tos.
        build_hyperlink(v.findViewById(R.id.tos), get_privacy_policy_url());
    }

    protected void set_focus(View v) {
        focus_on(v.findViewById(R.id.btn_peer));
    }

    protected void focus_on(View v) {
        if (v != null) v.requestFocus();
    }

    /** Underlines the text view; a tap opens the url. */
    protected void build_hyperlink(TextView textView, String url) {
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textView.setOnClickListener(new ClickDispatcher(this, url, 0));
    }

    public static void dispatchLinkClick(pd page, String url, View v) {
        // Lets listener classes open a link on a given page.
        page.open_browser(url);
    }

    protected void open_browser(String url) {
        try {
            // When no app can open the url, the tap does nothing.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
        }
    }

    protected String get_privacy_policy_url() {
        return get_string(R.string.cskd_privacy_policy_url);
    }

    protected String get_string(int id) {
        // Every string resource goes through util.decode before it is shown.
        return util.decode(getString(id));
    }

    protected int get_peer_txt() {
        return R.string.cskd_8b5809c2cdb3960e0674e2a7162e4761f805b170ab9e88028e4c9dbe939457df;
    }

    protected int get_not_peer_txt() {
        return R.string.cskd_3c26d6b71892f0364519ddaab4da3087c5066ec2c31fe4f8dd5c858e683ae362;
    }

    protected void opt_in(View v) {
        // close stores the choice before dismissing, so onDismiss reports it.
        close(main.CHOICE_PEER);
    }

    protected void opt_out(View v) {
        close(main.CHOICE_NOT_PEER);
    }

    private void close(int choice) {
        // Must be set before dismiss, because onDismiss reads it.
        m_choice = choice;
        dismiss();
    }

    /** dark in night mode, else light. */
    protected int apply_dark_mode(int light, int dark) {
        // The mask keeps only the night bits of uiMode; only UI_MODE_NIGHT_YES picks dark, and
        // "undefined" counts as light.
        int night = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES ? dark : light;
    }

    protected int get_default_bg_color() {
        return getResources().getColor(R.color.white);
    }

    protected int get_default_app_name_color() {
        return getResources().getColor(R.color.appNameTextColor);
    }

    protected int get_default_txt_color() {
        return getResources().getColor(R.color.cskd_text);
    }

    protected void set_text_color(View root, int id, int color) {
        TextView tv = root.findViewById(id);
        if (tv != null) tv.setTextColor(color);
    }

    /** Tints the agree button's background. */
    protected void set_btn_peer_bg(View btn, int color) {
        // mutate gives this button its own drawable state, so the tint does not reach other views
        // that share the background.
        btn.getBackground().mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    /** A disagree option keeps its own background: the colour goes to its text and outline. */
    protected void set_btn_not_peer_bg(View root, int id, int color) {
        TextView btn = root.findViewById(id);
        btn.setTextColor(color);
        Drawable bg = btn.getBackground();
        // Only a GradientDrawable background gets the 3 px outline; other backgrounds keep their
        // look.
        if (bg instanceof GradientDrawable) ((GradientDrawable) bg.mutate()).setStroke(3, color);
    }

    /** Size of the texts of get_text_view_ids() against the app name, on a phone. */
    protected double get_small_text_ratio() {
        return 0.8;
    }

    /** Share of the screen width the dialog takes on a large screen or TV. */
    protected double get_big_screen_ratio() {
        return 0.75;
    }

    /** Size of the texts of get_text_view_ids() against the app name, on a large screen or TV. */
    protected double get_big_screen_text_ratio() {
        return 0.6;
    }

    /** The font of the texts; null keeps the layout's. */
    protected Typeface get_font() {
        return null;
    }

    /** The font of the app name; null keeps the layout's. */
    protected Typeface get_font_accent() {
        return null;
    }

    protected int[] get_text_view_ids() {
        // init scales these by the text ratio.
        return new int[]{R.id.tos, R.id.cskd_peer_msg_1};
    }

    protected int[] get_colored_text_view_ids() {
        // init colours these with m_txt_color.
        return new int[]{R.id.cskd_peer_msg_1};
    }

    private boolean is_big_screen() {
        // A large screen or a TV counts as big.
        return util.isLargeScreen(getActivity()) || util.isTvDevice(getActivity());
    }

    private void read_screen(Configuration config) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        m_screen_width = metrics.widthPixels;
        m_screen_height = metrics.heightPixels;
        // Any orientation other than landscape is stored as portrait.
        m_screen_orientation = config.orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait";
    }

    private static int parse_color(String color, int default_color) {
        // A null or empty value gives the default; any other value goes to Color.parseColor, so
        // "#FF0000" gives opaque red and an unparsable string throws IllegalArgumentException.
        return color != null && !color.isEmpty() ? Color.parseColor(color) : default_color;
    }
}
