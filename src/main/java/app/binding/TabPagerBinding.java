/*
 * Inflates the tab_pager layout and exposes its TabLayout, ViewPager2, two MaterialButtons and a
 * footer text as final fields over a ConstraintLayout root. inflate first requires
 * end_guide_layout. It then looks up two guidelines through flag and counter variables whose
 * values are fixed by parsing "0". After that it checks the remaining ids in order and breaks at
 * the first null. The id left in id at the break becomes the resource name in the
 * NullPointerException message.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ForwardingListener$1;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/** A page with tabs and two buttons. */
public final class TabPagerBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by both getters.
     */
    @NonNull private final ConstraintLayout rootLayout;

    @NonNull public final TabLayout tabLayout;
    @NonNull public final ViewPager2 pager;
    @NonNull public final MaterialButton firstButton;
    @NonNull public final MaterialButton secondButton;
    @NonNull public final TextView footerText;

    /**
     * Private, so a binding exists only after inflate has found every required child.
     */
    private TabPagerBinding(@NonNull ConstraintLayout rootLayout, @NonNull TabLayout tabLayout, @NonNull ViewPager2 pager, @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton, @NonNull TextView footerText) {
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
        this.pager = pager;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.footerText = footerText;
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
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Declared before the block because it is assigned on only one parse branch and read later
        // in the cast.
        View guideEnd = null;
        int offset = 0;
        // With a null parent and attachToRoot false, the root is returned detached for the caller
        // to attach.
        View rootView = inflater.inflate(R.layout.tab_pager, null, false);
        int id = R.id.end_guide_layout;
        missingId: {
            // end_guide_layout, and later button_layout, are required containers that the binding
            // does not keep.
            ConstraintLayout endGuideLayout = ViewBindings.findChildViewById(rootView, id);
            if (endGuideLayout == null) {
                break missingId;
            }
            // The two guidelines are only looked up and cast, never checked for null.
            String number = "0";
            int branch;
            String numberText;
            View guideStart;
            // parseInt("0") yields 0, so guide_start is looked up, branch becomes 15 and
            // numberText stays "0".
            if (Integer.parseInt("0") != 0) {
                branch = 9;
                numberText = "0";
                guideStart = null;
            } else {
                guideStart = ViewBindings.findChildViewById(rootView, R.id.guide_start);
                numberText = "0";
                branch = 15;
            }
            int nextId;
            // branch is nonzero, so nextId becomes guide_end and offset stays 0.
            if (branch != 0) {
                Guideline startLine = (Guideline) guideStart;
                nextId = R.id.guide_end;
            } else {
                offset = branch + 11;
                number = numberText;
                nextId = 1;
            }
            // number is still "0", so guide_end is looked up and offset rises from 0 to 3.
            if (Integer.parseInt(number) != 0) {
                offset += 10;
            } else {
                guideEnd = ViewBindings.findChildViewById(rootView, nextId);
                offset += 3;
            }
            // offset 3 is nonzero, so id becomes tab_layout, which both the next lookup and, on
            // failure, the message use.
            if (offset != 0) {
                Guideline endLine = (Guideline) guideEnd;
                id = R.id.tab_layout;
            } else {
                id = 1;
            }
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }
            id = R.id.button_layout;
            ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout == null) {
                break missingId;
            }
            id = R.id.first_button;
            // This uses the same R.id constant as the main_navigation binding, but here the view
            // must be a MaterialButton, or the assignment cast fails.
            MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }
            id = R.id.second_button;
            MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }
            id = R.id.pager_footer_text;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout.
            return new TabPagerBinding((ConstraintLayout) rootView, tabLayout, pager, firstButton, secondButton, footerText);
        }
        // Reached only through a break: the resource name of the failing id is appended to a
        // prefix built by the nested guard expression below.
        String missingId = rootView.getResources().getResourceName(id);
        int guard;
        throw new NullPointerException(ForwardingListener$1.startsWith((guard = ForwardingListener$1.startsWith())
                * 3 % guard != 0 ? ForwardingListener$1.startsWith("", 24)
                : "", 4).concat(missingId));
    }
}
