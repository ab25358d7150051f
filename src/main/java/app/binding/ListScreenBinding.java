/*
 * Inflates the list_screen layout and binds its required children to public final fields:
 * spinners, a search input, a RecyclerView, a SwipeRefreshLayout, buttons and a progress bar.
 * inflate looks up each id in order, stops at the first one not found and throws a
 * NullPointerException naming it; otherwise it passes the views to the private constructor. The
 * emptyLayout field is the root itself rather than a child, so it, getRoot and getRootLayout all
 * return one object, while contentLayout is a separate child found by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ForwardingListener$1;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class ListScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Spinner categorySpinner;

  @NonNull
  public final MaterialButton saveButton;

  /**
   * Looked up as a child by R.id.content_layout, unlike emptyLayout, which is the root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView itemList;

  /**
   * Holds the root layout, not a child, so changing its visibility or children affects the whole
   * screen's root view.
   */
  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final Spinner sortSpinner;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Button retryButton;

  /**
   * Called only from inflate, once every lookup has succeeded.
   */
  private ListScreenBinding(@NonNull ConstraintLayout rootView, @NonNull Spinner categorySpinner,
      @NonNull MaterialButton saveButton, @NonNull ConstraintLayout contentLayout,
      @NonNull ProgressBar loadingBar, @NonNull TextView titleText, @NonNull RecyclerView itemList,
      @NonNull ConstraintLayout emptyLayout, @NonNull EditText searchInput,
      @NonNull Spinner sortSpinner, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull Button retryButton) {
    this.rootView = rootView;
    this.categorySpinner = categorySpinner;
    this.saveButton = saveButton;
    this.contentLayout = contentLayout;
    this.loadingBar = loadingBar;
    this.titleText = titleText;
    this.itemList = itemList;
    this.emptyLayout = emptyLayout;
    this.searchInput = searchInput;
    this.sortSpinner = sortSpinner;
    this.refreshLayout = refreshLayout;
    this.retryButton = retryButton;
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
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Inflated without attaching to parent; the caller adds getRoot to the hierarchy, and parent
    // may be null.
    View rootView = inflater.inflate(R.layout.list_screen, parent, false);
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run in this order, and the first null breaks out with id still naming that view. For
    // example, a layout lacking save_button reports save_button and never looks up content_layout
    // or any later id.
    missingId: {
      id = R.id.category_spinner;
      Spinner categorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      id = R.id.category_title_text;
      // category_title_text, search_title_text, sort_title_text and subtitle_text are checked but
      // not stored, so the layout must still contain them.
      TextView categoryTitleText = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitleText == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // The root layout itself fills this field.
      ConstraintLayout emptyLayout = (ConstraintLayout) rootView;

      // emptyLayout sets no id because it cannot be missing; its cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_title_text;
      TextView searchTitleText = ViewBindings.findChildViewById(rootView, id);
      if (searchTitleText == null) {
        break missingId;
      }

      id = R.id.sort_spinner;
      Spinner sortSpinner = ViewBindings.findChildViewById(rootView, id);
      if (sortSpinner == null) {
        break missingId;
      }

      id = R.id.sort_title_text;
      TextView sortTitleText = ViewBindings.findChildViewById(rootView, id);
      if (sortTitleText == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // findChildViewById searches every descendant of the root's children, so this
      // SwipeRefreshLayout need not be a direct child.
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // Reached only if every required id was found.
      return new ListScreenBinding((ConstraintLayout) rootView, categorySpinner, saveButton,
          contentLayout, loadingBar, titleText, itemList, emptyLayout, searchInput, sortSpinner,
          refreshLayout, retryButton);
    }
    // Turns the id left by the break into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The helper-built message text is joined with that name, and the exception propagates to
    // whoever called inflate.
    int seed;
    throw new NullPointerException(ForwardingListener$1.startsWith((seed = ForwardingListener$1.startsWith())
        * 5 % seed != 0 ? ForwardingListener$1.startsWith("\ud879\uded5", 68)
        : "Fe~}f~v2aqdc~j|~;jt{h vkwl%OC2)", 11).concat(missingId));
  }
}
