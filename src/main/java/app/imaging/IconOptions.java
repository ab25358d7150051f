package app.imaging;

import com.bumptech.glide.request.RequestOptions;
import com.zenvetra.R;

/** Glide options for an offer icon: a plain placeholder while it loads and when it cannot. */
public final class IconOptions extends RequestOptions {
    public IconOptions() {
        placeholder(R.drawable.offer_icon_placeholder);
        error(R.drawable.offer_icon_placeholder);
    }
}
