/*
 * A k_2 action that, when invoked with any view, passes the state fixed at construction to
 * behavior.C and returns true. The view argument is not used.
 */
package ui.bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import n0.k_2;

public final class BottomSheetStateSetter implements k_2 {
    public final BottomSheetBehavior behavior;
    public final int state;

    public BottomSheetStateSetter(BottomSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public boolean a(View view) {
        behavior.C(state);
        return true;
    }
}
