/*
 * Inflates the main_navigation layout, whose root must be a CoordinatorLayout, and exposes twelve
 * of its children as final fields. inflate checks seventeen child ids one after another and stops
 * at the first missing one, turning its resource name into a NullPointerException. Views such as
 * the two app bars, the icons and top_image must exist but are dropped after the check. Several
 * fields receive views whose ids differ from the field names, so the constructor call at the end
 * is the only map between layout ids and fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ForwardingListener$1;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsControllerCompat$1;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** The main frame with a bottom navigation and a floating button. */
public final class MainNavigationBinding implements ViewBinding {
    /**
     * Root of the inflated layout, set once by the constructor and returned by both getters.
     */
    @NonNull private final CoordinatorLayout rootLayout;

    @NonNull public final BottomNavigationView bottomNavigation;
    /**
     * Holds the view with id action_text.
     */
    @NonNull public final TextView titleText;
    /**
     * Holds the Button with id action_name.
     */
    @NonNull public final Button firstButton;
    /**
     * Holds the view with id add_action_text.
     */
    @NonNull public final TextView subtitleText;
    @NonNull public final FloatingActionButton floatingButton;
    @NonNull public final Group firstGroup;
    @NonNull public final Group secondGroup;
    /**
     * leftButton and centerButton hold the views with ids first_button and second_button, while
     * rightButton holds right_button.
     */
    @NonNull public final Button leftButton;
    @NonNull public final Button centerButton;
    @NonNull public final Button rightButton;
    @NonNull public final TextView footerText;
    @NonNull public final ViewPager2 pager;

    /**
     * Private, so a binding exists only after inflate has found every required child.
     */
    private MainNavigationBinding(@NonNull CoordinatorLayout rootLayout, @NonNull BottomNavigationView bottomNavigation, @NonNull TextView titleText, @NonNull Button firstButton, @NonNull TextView subtitleText, @NonNull FloatingActionButton floatingButton, @NonNull Group firstGroup, @NonNull Group secondGroup, @NonNull Button leftButton, @NonNull Button centerButton, @NonNull Button rightButton, @NonNull TextView footerText, @NonNull ViewPager2 pager) {
        this.rootLayout = rootLayout;
        this.bottomNavigation = bottomNavigation;
        this.titleText = titleText;
        this.firstButton = firstButton;
        this.subtitleText = subtitleText;
        this.floatingButton = floatingButton;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.leftButton = leftButton;
        this.centerButton = centerButton;
        this.rightButton = rightButton;
        this.footerText = footerText;
        this.pager = pager;
    }

    @NonNull
    public final CoordinatorLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Returns the same object as getRootLayout, typed as View to satisfy ViewBinding.
        return rootLayout;
    }

    @NonNull
    public static MainNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root is returned detached, and the caller
        // must attach getRoot() itself.
        View rootView = inflater.inflate(R.layout.main_navigation, null, false);
        // id always holds the id currently being checked, so a break leaves it naming the first
        // missing view; for example, a missing action_icon leaves id at R.id.action_icon.
        int id = R.id.bottom_dock_appbar;
        missingId: {
            // The app bar layout and the bottom app bar are only checked for presence; the binding
            // keeps just the BottomNavigationView.
            AppBarLayout bottomDockAppbar = ViewBindings.findChildViewById(rootView, id);
            if (bottomDockAppbar == null) {
                break missingId;
            }
            id = R.id.bottom_navigation_bar;
            BottomAppBar bottomNavigationBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationBar == null) {
                break missingId;
            }
            id = R.id.bottom_navigation_view;
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }
            id = R.id.action_text;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }
            id = R.id.action_icon;
            ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
            if (actionIcon == null) {
                break missingId;
            }
            id = R.id.action_name;
            Button actionName = ViewBindings.findChildViewById(rootView, id);
            if (actionName == null) {
                break missingId;
            }
            id = R.id.add_action_icon;
            ImageView addActionIcon = ViewBindings.findChildViewById(rootView, id);
            if (addActionIcon == null) {
                break missingId;
            }
            id = R.id.add_action_text;
            TextView addActionText = ViewBindings.findChildViewById(rootView, id);
            if (addActionText == null) {
                break missingId;
            }
            id = R.id.add_button;
            // findChildViewById is generic, so this assignment casts the result; a view of another
            // type under add_button raises ClassCastException here instead of the missing-view
            // exception.
            FloatingActionButton floatingButton = ViewBindings.findChildViewById(rootView, id);
            if (floatingButton == null) {
                break missingId;
            }
            id = R.id.first_group;
            Group firstGroup = ViewBindings.findChildViewById(rootView, id);
            if (firstGroup == null) {
                break missingId;
            }
            id = R.id.top_image;
            ImageView topImage = ViewBindings.findChildViewById(rootView, id);
            if (topImage == null) {
                break missingId;
            }
            id = R.id.second_group;
            Group secondGroup = ViewBindings.findChildViewById(rootView, id);
            if (secondGroup == null) {
                break missingId;
            }
            id = R.id.first_button;
            Button leftButton = ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) {
                break missingId;
            }
            id = R.id.second_button;
            Button centerButton = ViewBindings.findChildViewById(rootView, id);
            if (centerButton == null) {
                break missingId;
            }
            id = R.id.right_button;
            Button rightButton = ViewBindings.findChildViewById(rootView, id);
            if (rightButton == null) {
                break missingId;
            }
            id = R.id.footer_text;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }
            id = R.id.main_pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order, since swapping two of the
            // same type, such as the three Buttons, would compile and silently bind the wrong
            // views.
            return new MainNavigationBinding((CoordinatorLayout) rootView, bottomNavigation, actionText, actionName, addActionText, floatingButton, firstGroup, secondGroup, leftButton, centerButton, rightButton, footerText, pager);
        }
        // Reached only through a break: the resource name of the failing id is appended to a
        // prefix built by the guard expression below.
        String missingId = rootView.getResources().getResourceName(id);
        int guard;
        throw new NullPointerException(ForwardingListener$1.startsWith((guard = ForwardingListener$1.startsWith())
                * 2 % guard != 0
                ? WindowInsetsControllerCompat$1.valueOf(65, "")
                : "", 90).concat(missingId));
    }
}
