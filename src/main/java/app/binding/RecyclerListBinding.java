/*
 * Inflates the recycler_list layout against an optional parent and binds eight children, including
 * a RecyclerView and an empty-state text, to final fields over a ConstraintLayout root. inflate
 * first looks up two guidelines through counter and flag variables whose values are fixed by
 * parsing the literal "0". A labeled block then checks each required view and breaks out at the
 * first null. On a break, id names the failing view, and its resource name ends the
 * NullPointerException message.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ForwardingListener$1;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.view.WindowInsetsControllerCompat$1;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

/** A list with a title and actions. */
public final class RecyclerListBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by both getters.
     */
    @NonNull private final ConstraintLayout rootLayout;

    @NonNull public final ImageButton backButton;
    @NonNull public final TextView titleText;
    @NonNull public final ImageView iconImage;
    @NonNull public final TextView subtitleText;
    @NonNull public final TextView captionText;
    @NonNull public final MaterialButton actionButton;
    @NonNull public final RecyclerView listView;
    @NonNull public final TextView emptyText;

    /**
     * Private, so a binding exists only after inflate has found every required child.
     */
    private RecyclerListBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageButton backButton, @NonNull TextView titleText, @NonNull ImageView iconImage, @NonNull TextView subtitleText, @NonNull TextView captionText, @NonNull MaterialButton actionButton, @NonNull RecyclerView listView, @NonNull TextView emptyText) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.actionButton = actionButton;
        this.listView = listView;
        this.emptyText = emptyText;
    }

    @NonNull
    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Returns the same object as getRootLayout, typed as View to satisfy ViewBinding.
        return rootLayout;
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        int offset = 0;
        // The parent supplies layout params for the root, but with attachToRoot false the root is
        // not added to it; parent may be null.
        View rootView = inflater.inflate(R.layout.recycler_list, parent, false);
        // Two guidelines and two image views are only looked up and cast, never checked for null.
        int parsed = Integer.parseInt("0");
        int progressBranch = 14;
        View progressView = null;
        int branch;
        String number;
        View headerGuide;
        // parseInt("0") yields 0, so the else branch runs: header_guide is looked up and branch
        // becomes 14.
        if (parsed != 0) {
            branch = 8;
            number = "0";
            headerGuide = null;
        } else {
            headerGuide = ViewBindings.findChildViewById(rootView, R.id.header_guide);
            number = "0";
            branch = 14;
        }
        int listId = 1;
        int nextId;
        // branch is 14, so this branch casts the header lookup and selects navigation_guide; a
        // view of another type there throws ClassCastException.
        if (branch != 0) {
            Guideline headerLine = (Guideline) headerGuide;
            nextId = R.id.navigation_guide;
            number = "0";
        } else {
            offset = branch + 13;
            nextId = 1;
        }
        View guideNavigation;
        // number is still "0", so navigation_guide is looked up and offset goes from 0 to 5.
        if (Integer.parseInt(number) != 0) {
            offset += 6;
            guideNavigation = null;
        } else {
            guideNavigation = ViewBindings.findChildViewById(rootView, nextId);
            offset += 5;
        }
        int id;
        // With offset at 5, the cast runs and id becomes back_button, the first id the labeled
        // block checks; id 1 would be used only if offset were 0.
        if (offset != 0) {
            Guideline navigationLine = (Guideline) guideNavigation;
            id = R.id.back_button;
        } else {
            id = 1;
        }
        missingId: {
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.left_container;
            // left_container must exist but is not stored.
            LinearLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
            if (leftContainer == null) {
                break missingId;
            }
            id = R.id.left_label;
            // The view with id left_label is what the binding exposes as titleText.
            TextView leftLabel = ViewBindings.findChildViewById(rootView, id);
            if (leftLabel == null) {
                break missingId;
            }
            id = R.id.left_value;
            TextView leftValue = ViewBindings.findChildViewById(rootView, id);
            if (leftValue == null) {
                break missingId;
            }
            id = R.id.info_guide;
            Guideline infoGuide = ViewBindings.findChildViewById(rootView, id);
            if (infoGuide == null) {
                break missingId;
            }
            int iconBranch;
            View typeView;
            // The same pattern applies: parseInt gives 0, so type_image is looked up, iconBranch
            // is 14 and id moves to icon_image.
            if (Integer.parseInt("0") != 0) {
                iconBranch = 12;
                typeView = null;
            } else {
                typeView = ViewBindings.findChildViewById(rootView, R.id.type_image);
                iconBranch = 14;
            }
            if (iconBranch != 0) {
                ImageView typeImage = (ImageView) typeView;
                id = R.id.icon_image;
            } else {
                id = 1;
            }
            // This view becomes the iconImage field.
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = R.id.list_subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.list_caption_text;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }
            id = R.id.list_action_button;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            // The parse gives 0, so progress_image is looked up and progressBranch becomes 15,
            // which sets listId to list_view; otherwise listId would stay at 1.
            if (Integer.parseInt("0") == 0) {
                progressView = ViewBindings.findChildViewById(rootView, R.id.progress_image);
                progressBranch = 15;
            }
            if (progressBranch != 0) {
                ImageView progressImage = (ImageView) progressView;
                listId = R.id.list_view;
            }
            // This lookup uses listId, not id, so id still names list_action_button until the next
            // line copies listId into it; without that copy, a missing list would be reported
            // under the wrong name.
            RecyclerView listView = ViewBindings.findChildViewById(rootView, listId);
            if (listView == null) {
                id = listId;
                break missingId;
            }
            id = R.id.list_subtitle_label;
            // list_subtitle_label, text_guide and empty_label are required but not kept.
            TextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
            if (subtitleLabel == null) {
                break missingId;
            }
            id = R.id.text_guide;
            Guideline textGuide = ViewBindings.findChildViewById(rootView, id);
            if (textGuide == null) {
                break missingId;
            }
            id = R.id.empty_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }
            id = R.id.empty_label;
            TextView emptyLabel = ViewBindings.findChildViewById(rootView, id);
            if (emptyLabel == null) {
                break missingId;
            }

            // Arguments must match the constructor's parameter order, and the cast requires a
            // ConstraintLayout root.
            return new RecyclerListBinding((ConstraintLayout) rootView, backButton, leftLabel, iconView, subtitleText, captionText, actionButton, listView, emptyText);
        }
        // Reached only through a break: the resource name of the failing id is appended to a
        // prefix chosen by the guard expression below.
        String missingId = rootView.getResources().getResourceName(id);
        int guard;
        throw new NullPointerException(WindowInsetsControllerCompat$1.valueOf(5,
                (guard = WindowInsetsControllerCompat$1.valueOf()) * 5 % guard == 0
                        ? "" : ForwardingListener$1.startsWith("", 53))
                .concat(missingId));
    }
}
