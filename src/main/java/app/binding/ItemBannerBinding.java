package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ForwardingListener$1;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.WindowInsetsControllerCompat$1;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final TextView captionText;

  private ItemBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView thumbImage,
      @NonNull TextView captionText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.thumbImage = thumbImage;
    this.captionText = captionText;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_banner, parent, false);
    // The root layout itself fills this field.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.thumb_image;
      ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      // Only the view's type is checked here; a missing view does not fail the binding.
      ImageView detailButton = ViewBindings.findChildViewById(rootView, R.id.detail_button);

      id = R.id.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      return new ItemBannerBinding((ConstraintLayout) rootView, contentLayout, thumbImage, captionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    int seed;
    throw new NullPointerException(ForwardingListener$1.startsWith((seed = ForwardingListener$1.startsWith())
        * 4 % seed == 0 ? "\t,54!'-k>(?:9#77t#?2/y-2(5~\u0016\u0004{b"
        : WindowInsetsControllerCompat$1.valueOf(21, "$&9)//5/$0.69"), -60).concat(missingId));
  }
}
