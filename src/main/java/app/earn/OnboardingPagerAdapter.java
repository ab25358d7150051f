/*
 * Supplies the onboarding pager's pages, one per entry of the titles array, each showing a caption
 * and an image from a parallel typed array of drawables. Page 0 keeps its auto-sized caption and,
 * after layout, records the resulting pixel size through TextSizeRunnable into textSize. Later
 * pages switch auto-sizing off and reuse that size, so captions match across pages. The image's
 * aspect ratio and width percent are set per page with a ConstraintSet. The typed array is
 * recycled when the adapter is detached.
 */
package app.earn;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ForwardingListener$1;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemBannerBinding;

import com.zenvetra.OnboardingActivity;
import com.zenvetra.R;

public final class OnboardingPagerAdapter extends RecyclerView.Adapter {
    Context context;
    String[] titles;
    /**
     * Obtained in the constructor and released by recycle in onDetachedFromRecyclerView.
     */
    TypedArray icons;
    /**
     * Pixel size measured from page 0's caption. It stays 0 until that page's posted runnable has
     * run.
     */
    float textSize;

    public final class PageViewHolder extends RecyclerView.ViewHolder {
        final ItemBannerBinding binding;

        public PageViewHolder(ItemBannerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public OnboardingPagerAdapter(OnboardingActivity onboardingActivity) {
        this.context = onboardingActivity;
        Resources resources = onboardingActivity.getResources();
        this.titles = resources.getStringArray(R.array.onboarding_titles);
        this.icons = resources.obtainTypedArray(R.array.onboarding_icons);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        ItemBannerBinding binding = ItemBannerBinding.inflate(
                LayoutInflater.from(context),
                viewGroup
        );
        return new PageViewHolder(binding);
    }

    public void onBindViewHolder(@NonNull PageViewHolder pageViewHolder, int i) {
        if (i == 0) {
            // the first page measures the caption size that the other pages reuse
            pageViewHolder.binding.captionText.post(new TextSizeRunnable(this, pageViewHolder));
        } else {
            TextView captionText =
                    pageViewHolder.binding.captionText;
            // Type 0 turns auto-sizing off. Without that, auto-sizing could override the fixed
            // size set next.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(captionText, 0);
            // Pixel units are needed because getTextSize, which produced textSize, reports pixels.
            captionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        ConstraintLayout contentLayout =
                pageViewHolder.binding.contentLayout;
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning copies the layout's current constraints, so only the ratio and percent width set
        // below change.
        constraintSet.clone(contentLayout);

        float percentWidth;
        int thumbId;

        if (i == 0) {
            ImageView thumbImage =
                    pageViewHolder.binding.thumbImage;
            int viewId = thumbImage.getId();
            int startsWithResult = ForwardingListener$1.startsWith();
            constraintSet.setDimensionRatio(viewId, ForwardingListener$1.startsWith(startsWithResult * 3 % startsWithResult != 0
                    ? ForwardingListener$1.startsWith("", 35) : "", 4));

            TypedValue typedValue = new TypedValue();
            Resources resources = context.getResources();
            int percentId = R.dimen.onboarding_first_width_percent;
            // resolveRefs is true so a referenced value resolves to its final float. getFloat
            // requires the dimension resource to hold a float value.
            resources.getValue(percentId, typedValue, true);
            percentWidth = typedValue.getFloat();
            thumbId = thumbImage.getId();
        } else {
            ImageView thumbImage =
                    pageViewHolder.binding.thumbImage;
            int dimensionRatioId = thumbImage.getId();
            // An empty ratio clears the one set for page 0. A recycled holder that once showed
            // page 0 would otherwise keep its proportions.
            constraintSet.setDimensionRatio(dimensionRatioId, "");

            TypedValue typedValue = new TypedValue();
            Resources resources = context.getResources();
            int percentId = R.dimen.onboarding_other_width_percent;
            resources.getValue(percentId, typedValue, true);
            percentWidth = typedValue.getFloat();
            thumbId = thumbImage.getId();
        }

        constraintSet.constrainPercentWidth(thumbId, percentWidth);
        // Writes the edited constraints back to the layout; until then, the ConstraintSet changes
        // have no effect.
        constraintSet.applyTo(contentLayout);

        pageViewHolder.binding.captionText.setText(titles[i]);

        int defaultResId = R.drawable.onboarding_default;
        // An index with no drawable, such as one past the end of a shorter icons array, falls back
        // to the default image.
        int resId = icons.getResourceId(i, defaultResId);
        pageViewHolder.binding.thumbImage.setImageResource(resId);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        onBindViewHolder((PageViewHolder) holder, i);
    }

    @Override
    public int getItemCount() {
        // The page count follows the titles alone, so extra icons are ignored.
        return titles.length;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        icons.recycle();
    }

}
