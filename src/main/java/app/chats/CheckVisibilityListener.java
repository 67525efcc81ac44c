/*
 * Mirrors a compound button's checked state into a shared boolean holder and shows the linked text
 * field only while the button is checked.
 */
package app.chats;

import android.widget.CompoundButton;
import android.widget.EditText;

import kotlin.jvm.internal.Ref;

public final class CheckVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Kotlin Ref holders; any other code holding the same refs sees these writes.
     */
    public final Ref.BooleanRef checked;
    public final Ref.ObjectRef<EditText> editText;

    public CheckVisibilityListener(Ref.BooleanRef flag, Ref.ObjectRef<EditText> editTextRef) {
        this.checked = flag;
        this.editText = editTextRef;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.checked.element = isChecked;
        // 0 is VISIBLE and 8 is GONE; editText.element must be set before the first change.
        this.editText.element.setVisibility(isChecked ? 0 : 8);
    }
}
