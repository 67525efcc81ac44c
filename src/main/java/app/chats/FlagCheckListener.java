/*
 * Copies a compound button's checked state into a shared boolean holder, so code holding the same
 * ref can read the latest value later.
 */
package app.chats;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Ref;

public final class FlagCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Ref.BooleanRef checked;

    public FlagCheckListener(Ref.BooleanRef flag) {
        this.checked = flag;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only the latest state is kept; earlier toggles leave no trace.
        this.checked.element = isChecked;
    }
}
