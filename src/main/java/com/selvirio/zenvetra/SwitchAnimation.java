package com.selvirio.zenvetra;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Slides the switch knob by moving the offset from one horizontal margin to the other: to the
 * left margin when turning on, to the right margin when turning off. The callback finishes the
 * on/off picture once the knob has arrived.
 */
public class SwitchAnimation extends Animation {
    private final int offset;
    private final boolean turningOn;
    private final ConstraintLayout.LayoutParams params;
    private final ImageView knob;
    private final UiTask callback;

    public SwitchAnimation(int offset, boolean turningOn, ConstraintLayout.LayoutParams params, ImageView knob, UiTask callback) {
        this.offset = offset;
        this.turningOn = turningOn;
        this.params = params;
        this.knob = knob;
        this.callback = callback;
        setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                SwitchAnimation.this.callback.run();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float towardsRight = turningOn ? interpolatedTime : 1f - interpolatedTime;
        params.leftMargin = Math.round(offset * towardsRight);
        params.rightMargin = offset - params.leftMargin;
        knob.setLayoutParams(params);
    }
}
