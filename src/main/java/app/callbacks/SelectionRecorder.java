package app.callbacks;

import app.consent.SortDialog;
import kotlin.jvm.internal.Ref;

/** Select listener of the second sort dialog: keeps the chosen row ("0", "1", "2") for its confirm. */
public final class SelectionRecorder implements SortDialog.SelectListener {
    public final Ref.ObjectRef<String> selectedItem;

    public SelectionRecorder(Ref.ObjectRef<String> selectedItem) {
        this.selectedItem = selectedItem;
    }

    @Override
    public final void onSelect(String data) {
        this.selectedItem.element = data;
    }
}
