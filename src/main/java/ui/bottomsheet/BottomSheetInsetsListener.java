/*
 * A q_2.b_2 listener takes a view, window insets and the view's initial padding, and uses two
 * inset sets read through insets.a.f. From these it updates fields of a BottomSheetBehavior and
 * rewrites the view's left, right and bottom padding and its margins. Each padding and margin
 * change is gated by a boolean field on the behavior. behavior.J() runs afterwards when bottom
 * padding or fitToContents applied. The same insets object is returned.
 */
package ui.bottomsheet;

import android.view.View;
import android.view.ViewGroup;

import b7.q_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import e0.m_2;

import m0.v0_2;

public final class BottomSheetInsetsListener implements q_2.b_2 {

    public final BottomSheetBehavior behavior;
    public final boolean fitToContents;

    public BottomSheetInsetsListener(BottomSheetBehavior behavior, boolean fitToContents) {
        this.behavior = behavior;
        this.fitToContents = fitToContents;
    }

    @Override
    public v0_2 a(View view, v0_2 insets, q_2.c_2 initialPadding) {
        m_2 systemBarsInsets = insets.a.f(7);

        m_2 systemGestureInsets = insets.a.f(32);

        behavior.v = systemBarsInsets.b;
        boolean paddingBottomSystemWindowInsets = behavior.n;
        boolean paddingLeftSystemWindowInsets = behavior.o;
        boolean paddingRightSystemWindowInsets = behavior.p;

        // When q_2.b(view) is true, the sides swap: left padding starts from initialPadding.c and
        // right padding from initialPadding.a.
        boolean layoutDirection = q_2.b(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        if (paddingBottomSystemWindowInsets) {
            behavior.u = insets.a();
            // Example: initialPadding.d of 16 and insets.a() of 48 give paddingBottom 64. The 48
            // is also kept in behavior.u.
            paddingBottom = initialPadding.d + behavior.u;
        }
        if (paddingLeftSystemWindowInsets) {
            paddingLeft = (layoutDirection ? initialPadding.c : initialPadding.a) + systemBarsInsets.a;
        }

        if (paddingRightSystemWindowInsets) {
            paddingRight = (layoutDirection ? initialPadding.a : initialPadding.c) + systemBarsInsets.c;
        }
        // The cast requires the view's layout params to be MarginLayoutParams. Any other type
        // throws ClassCastException.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        boolean marginChanged = false;

        // modify once to handle left margin
        if (behavior.r && mlp.leftMargin != systemBarsInsets.a) {
            mlp.leftMargin = systemBarsInsets.a;
            marginChanged = true;
        }

        // modify once to handle right margin
        if (behavior.s && mlp.rightMargin != systemBarsInsets.c) {
            mlp.rightMargin = systemBarsInsets.c;
            marginChanged = true;
        }

        // modify once to handle top margin
        if (behavior.t && mlp.topMargin != systemBarsInsets.b) {
            mlp.topMargin = systemBarsInsets.b;
            marginChanged = true;
        }

        // Layout params are reassigned only when a margin actually changed, so repeated dispatches
        // with equal insets do not request another layout.
        if(marginChanged)
            view.setLayoutParams(mlp);

        // Top padding keeps its current value. Sides whose flag is off keep the padding the view
        // already has.
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);

        if (fitToContents) {
            behavior.l = systemGestureInsets.d;
        }

        if (paddingBottomSystemWindowInsets || fitToContents) {
            behavior.J();
        }
        return insets;
    }

}
