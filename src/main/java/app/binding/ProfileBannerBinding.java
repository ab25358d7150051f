/*
 * Inflates the profile_banner layout and binds icons, buttons, text views, an image and a Group to
 * public final fields. inflate searches for each required id in a fixed order and stops at the
 * first one absent, throwing a NullPointerException that names it; if all are found, the views go
 * to the private constructor. Some ids, including two Guideline views, an icon background and
 * subtitle_text, must exist in the layout but are not kept. getRoot and getRootLayout return the
 * same ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ForwardingListener$1;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class ProfileBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final Button cancelButton;

  /**
   * Declared and looked up as a MaterialButton; if the view with this id is of another type,
   * inflate throws ClassCastException.
   */
  @NonNull
  public final MaterialButton valueText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView bodyText;

  /**
   * A ConstraintLayout Group helper, looked up by id like the views beside it.
   */
  @NonNull
  public final Group optionsGroup;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final MaterialButton moreButton;

  /**
   * Called only from inflate, with every argument already checked to be non-null.
   */
  private ProfileBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull Button cancelButton,
      @NonNull MaterialButton valueText, @NonNull TextView headerText,
      @NonNull TextView bodyText, @NonNull Group optionsGroup, @NonNull TextView hintText,
      @NonNull ImageView avatarImage, @NonNull TextView nameLabel, @NonNull ImageView badgeImage,
      @NonNull TextView countText, @NonNull MaterialButton moreButton) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.cancelButton = cancelButton;
    this.valueText = valueText;
    this.headerText = headerText;
    this.bodyText = bodyText;
    this.optionsGroup = optionsGroup;
    this.hintText = hintText;
    this.avatarImage = avatarImage;
    this.nameLabel = nameLabel;
    this.badgeImage = badgeImage;
    this.countText = countText;
    this.moreButton = moreButton;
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
  public static ProfileBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent, which may be null, only supplies layout parameters.
    View rootView = inflater.inflate(R.layout.profile_banner, parent, false);
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // The lookup order decides which id is reported. If both right_icon and more_button were
    // absent, right_icon is named because it is searched first and the block ends there.
    missingId: {
      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.left_icon_background;
      // left_icon_background is required but not kept in a field.
      ImageView leftIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (leftIconBackground == null) {
        break missingId;
      }

      id = R.id.center;
      // Guidelines are looked up and required like views, so removing center or center_bottom from
      // the layout makes inflate fail.
      Guideline center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.center_bottom;
      Guideline centerBottom = ViewBindings.findChildViewById(rootView, id);
      if (centerBottom == null) {
        break missingId;
      }

      id = R.id.value_text;
      MaterialButton valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.body_text;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.options_group;
      Group optionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionsGroup == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.name_label;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.more_button;
      MaterialButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      // subtitle_text is the last requirement; it is checked after more_button but has no field.
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ProfileBannerBinding((ConstraintLayout) rootView, leftIcon, rightIcon,
          cancelButton, valueText, headerText, bodyText, optionsGroup, hintText, avatarImage,
          nameLabel, badgeImage, countText, moreButton);
    }
    // Resolves the id left by the break into a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    int seed;
    // The message text comes from a helper call whose argument a condition picks, and the resource
    // name is appended at the end.
    throw new NullPointerException(ForwardingListener$1.startsWith((seed = ForwardingListener$1.startsWith())
        * 4 % seed != 0 ? ForwardingListener$1.startsWith("Bwevpt|", 21)
        : "Kn{zcek-|jad{aqq6aq|m;ktjw HF9$", 6).concat(missingId));
  }
}
