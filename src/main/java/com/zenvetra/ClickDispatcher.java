/*
 * Routes a click to one of three targets by the kind given at construction: 0 advances a
 * ConsentActivity, 1 dismisses a DetailFragment, and any other value hides a ZenveTraFragment's
 * options group. The target must have the type its kind expects, or the cast throws
 * ClassCastException.
 */
package com.zenvetra;

import android.view.View;

import androidx.fragment.app.DialogFragment;


public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int selected = kind;
        Object receiver = target;
        switch (selected) {
            case 0:
                ConsentActivity.proceedToNext((ConsentActivity) receiver);
                return;
            case 1: {
                DialogFragment fragment = (DetailFragment) receiver;
                int state = DetailFragment.INITIAL_STATE;
                fragment.dismiss();
                return;
            }
            default:
                ((ZenveTraFragment) receiver).binding.optionsGroup.setVisibility(View.GONE);
                return;
        }
    }
}
