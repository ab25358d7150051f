/*
 * Inflates the detail_card layout and gathers its child views into one object of public final
 * fields, so callers reach the views without repeated lookups. The private constructor is called
 * only from the static inflate method. That method inflates the layout unattached, looks up each
 * required child id in a fixed order, and passes the found views to the constructor. Several
 * lookups, such as header_divider or switch_layout, are checked but not kept in fields, so the
 * layout must still contain them. An absent id ends inflation with a NullPointerException naming
 * that id, and getRoot and getRootLayout both return the same ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.view.WindowInsetsControllerCompat$1;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailCardBinding implements ViewBinding {
  /**
   * Root of the inflated layout, held as ConstraintLayout because inflate casts the inflated view
   * to that type; that cast throws ClassCastException if the layout's root is another kind of
   * view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final TextView detailSubtitleText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final SwitchCompat enableSwitch;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView timeText;

  /**
   * A ConstraintLayout Group helper, found by id like the other children; it is last in the lookup
   * order, so inflate reaches it only once every earlier id is present.
   */
  @NonNull
  public final Group detailGroup;

  private DetailCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameText,
      @NonNull ConstraintLayout detailLayout, @NonNull TextView detailSubtitleText,
      @NonNull Button actionButton, @NonNull SwitchCompat enableSwitch,
      @NonNull TextView valueText, @NonNull TextView labelText, @NonNull TextView statusText,
      @NonNull TextView dateText, @NonNull ConstraintLayout footerLayout,
      @NonNull TextView amountText, @NonNull TextView feeText, @NonNull TextView totalText,
      @NonNull TextView noteText, @NonNull TextView codeText, @NonNull TextView timeText,
      @NonNull Group detailGroup) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.detailLayout = detailLayout;
    this.detailSubtitleText = detailSubtitleText;
    this.actionButton = actionButton;
    this.enableSwitch = enableSwitch;
    this.valueText = valueText;
    this.labelText = labelText;
    this.statusText = statusText;
    this.dateText = dateText;
    this.footerLayout = footerLayout;
    this.amountText = amountText;
    this.feeText = feeText;
    this.totalText = totalText;
    this.noteText = noteText;
    this.codeText = codeText;
    this.timeText = timeText;
    this.detailGroup = detailGroup;
  }

  /**
   * Same object as getRoot, but typed as ConstraintLayout so callers can use its layout API
   * without casting.
   */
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
  public static DetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout parameters and may be null; the caller
    // must add getRoot to a parent itself.
    View rootView = inflater.inflate(R.layout.detail_card, parent, false);
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // id is set before each lookup so that a break carries the id of the view just searched.
    // Lookups stop at the first gap: with name_text and detail_layout present but
    // detail_subtitle_text absent, id ends as R.id.detail_subtitle_text and no later id is
    // checked.
    missingId: {
      id = R.id.name_text;
      // findChildViewById searches below the root rather than the root itself. Its generic result
      // is cast to the declared type here, so an id on a view of another type throws
      // ClassCastException instead of taking the missing-view path.
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      ConstraintLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.detail_subtitle_text;
      TextView detailSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (detailSubtitleText == null) {
        break missingId;
      }

      id = R.id.header_divider;
      // header_divider must exist for the binding to succeed even though no field keeps it. The
      // same holds for code_title_text, switch_layout, enable_title_text, status_title_text,
      // time_layout and time_date_text.
      TextView headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.code_title_text;
      TextView codeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (codeTitleText == null) {
        break missingId;
      }

      id = R.id.switch_layout;
      ConstraintLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.enable_title_text;
      TextView enableTitleText = ViewBindings.findChildViewById(rootView, id);
      if (enableTitleText == null) {
        break missingId;
      }

      id = R.id.enable_switch;
      SwitchCompat enableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableSwitch == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.status_title_text;
      TextView statusTitleText = ViewBindings.findChildViewById(rootView, id);
      if (statusTitleText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.fee_text;
      TextView feeText = ViewBindings.findChildViewById(rootView, id);
      if (feeText == null) {
        break missingId;
      }

      id = R.id.total_text;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.code_text;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.time_layout;
      ConstraintLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.time_date_text;
      TextView timeDateText = ViewBindings.findChildViewById(rootView, id);
      if (timeDateText == null) {
        break missingId;
      }

      id = R.id.detail_group;
      Group detailGroup = ViewBindings.findChildViewById(rootView, id);
      if (detailGroup == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the cast repeats the requirement that the root be a
      // ConstraintLayout.
      return new DetailCardBinding((ConstraintLayout) rootView, nameText, detailLayout, detailSubtitleText,
          actionButton, enableSwitch, valueText, labelText, statusText, dateText, footerLayout,
          amountText, feeText, totalText, noteText, codeText, timeText, detailGroup);
    }
    // getResourceName gives the full package, type and entry name for the id left by the break,
    // for example the entry detail_subtitle_text in the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    int seed;
    // The message text comes from helper calls chosen by a condition on a helper-supplied value,
    // and the missing view's resource name is appended at the end; the exception propagates to the
    // caller of inflate.
    throw new NullPointerException(WindowInsetsControllerCompat$1.valueOf(403,
        (seed = WindowInsetsControllerCompat$1.valueOf()) * 4 % seed != 0
        ? WindowInsetsControllerCompat$1.valueOf(47, "\u007fqbad{gr") : "^}fe~v~:iylkvrdf#rlcp(~c\u007fd-GK*1")
        .concat(missingId));
  }
}
