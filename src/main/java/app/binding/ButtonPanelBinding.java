/*
 * Inflates the button_panel layout and wraps its ConstraintLayout root, two MaterialButtons and
 * two TextViews in a ViewBinding. inflate checks nine child ids in a fixed order and keeps the id
 * it is checking in one variable, so the first missing view can be named in the
 * NullPointerException it throws. Only when all nine exist does it build the binding. The
 * guidelines and images must be present but are not stored, and getRoot and getRootLayout hand out
 * the same root object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ForwardingListener$1;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.view.WindowInsetsControllerCompat$1;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

/** A text, a title and two action buttons. */
public final class ButtonPanelBinding implements ViewBinding {
    /**
     * Root of the inflated layout, set once by the constructor; both getters return this same
     * object.
     */
    @NonNull private final ConstraintLayout rootLayout;

    @NonNull public final MaterialButton primaryButton;
    @NonNull public final TextView titleText;
    @NonNull public final MaterialButton secondaryButton;
    @NonNull public final TextView messageText;

    /**
     * Private, so instances come only from inflate, and only after every required view has been
     * found.
     */
    private ButtonPanelBinding(@NonNull ConstraintLayout rootLayout, @NonNull MaterialButton primaryButton, @NonNull TextView titleText, @NonNull MaterialButton secondaryButton, @NonNull TextView messageText) {
        this.rootLayout = rootLayout;
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.secondaryButton = secondaryButton;
        this.messageText = messageText;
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
    public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back detached; the caller must
        // add getRoot() to a view hierarchy itself.
        View rootView = inflater.inflate(R.layout.button_panel, null, false);
        // id is reassigned before each lookup, so on any break it still holds the id that failed;
        // for example, a missing guide_end leaves id at R.id.guide_end.
        int id = R.id.primary_button;
        missingId: {
            MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }
            id = R.id.guide_start;
            // The two guidelines must exist for inflate to succeed, but they are not passed to the
            // constructor.
            Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
            if (guideStart == null) {
                break missingId;
            }
            id = R.id.guide_end;
            Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
            if (guideEnd == null) {
                break missingId;
            }
            id = R.id.panel_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.secondary_button;
            MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }
            id = R.id.send_guide;
            Guideline sendGuide = ViewBindings.findChildViewById(rootView, id);
            if (sendGuide == null) {
                break missingId;
            }
            id = R.id.message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            id = R.id.top_image;
            ImageView topImage = ViewBindings.findChildViewById(rootView, id);
            if (topImage == null) {
                break missingId;
            }
            id = R.id.panel_image;
            ImageView panelImage = ViewBindings.findChildViewById(rootView, id);
            if (panelImage == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return new ButtonPanelBinding((ConstraintLayout) rootView, primaryButton, titleText, secondaryButton, messageText);
        }
        // Reached only through a break: the resource name of the last id assigned is appended to a
        // prefix, and the prefix is chosen by the computed guard test below.
        String missingId = rootView.getResources().getResourceName(id);
        int guard;
        throw new NullPointerException(WindowInsetsControllerCompat$1.valueOf(-34,
                (guard = WindowInsetsControllerCompat$1.valueOf()) * 5 % guard != 0
                        ? ForwardingListener$1.startsWith("", 31)
                        : "").concat(missingId));
    }
}
