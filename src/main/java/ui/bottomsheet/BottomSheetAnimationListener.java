/*
 * Forwards each animation frame's value to behavior.h through its n method, and skips the frame
 * while h is null.
 */
package ui.bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import i7.f_2;

public final class BottomSheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final BottomSheetBehavior behavior;

    public BottomSheetAnimationListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires the animator to produce Float values, as ValueAnimator.ofFloat does.
        // An Integer value would throw ClassCastException.
        float value = (float) animation.getAnimatedValue();
        f_2 bottomSheetCallback = behavior.h;
        if (bottomSheetCallback != null) {
            bottomSheetCallback.n(value);
        }
    }
}
