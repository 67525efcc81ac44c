/*
 * Handles a pick in the first sort dialog. Every choice is stored in MediaFragment.selectedItem;
 * for option "2" it dismisses that dialog and opens a second SortDialog with Name, Date and Size
 * entries. The entry that matches the fragment's current sortField is flagged true. A new
 * Ref.ObjectRef is shared between SelectionRecorder and SortConfirmListener so that the confirm
 * step sees the selection.
 */
package app.chats;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Window;

import java.util.ArrayList;

import app.callbacks.SelectionRecorder;
import app.consent.SortDialog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.SortModel;

/**
 * Item listener of the first {@link SortDialog}. When option "2" is chosen
 * it closes that dialog and opens a second one listing Name / Date / Size,
 * with the current sort field marked as selected.
 */
public final class SortOptionListener implements SortDialog.SelectListener {
    public final MediaFragment fragment;
    /**
     * Holds the first dialog; its element is checked for null before it is dismissed.
     */
    public final Ref.ObjectRef dialog;

    public SortOptionListener(Ref.ObjectRef myDialog, MediaFragment mediaFragment) {
        this.fragment = mediaFragment;
        this.dialog = myDialog;
    }

    @Override
    public final void onSelect(String str) {
        MediaFragment mediaFragment = this.fragment;
        Ref.ObjectRef dialogRef = this.dialog;
        // Stored for every option, not only for "2".
        mediaFragment.selectedItem = str;
        if (Intrinsics.areEqual(str, "2")) {
            SortDialog sortDialog = (SortDialog) dialogRef.element;
            if (sortDialog != null) {
                sortDialog.dismiss();
            }
            // A new holder for each second dialog, so a choice made in an earlier dialog is not
            // carried over.
            Ref.ObjectRef<String> newSelectedItem = new Ref.ObjectRef<>();
            newSelectedItem.element = "";
            ArrayList<SortModel> list = new ArrayList<>();
            // Intrinsics.areEqual compares by content and handles null; any other sortField, such
            // as Duration, preselects Name.
            if (Intrinsics.areEqual(mediaFragment.sortField, "Date")) {
                list.add(new SortModel("Name", false));
                list.add(new SortModel("Date", true));
                list.add(new SortModel("Size", false));
            } else if (Intrinsics.areEqual(mediaFragment.sortField, "Name")) {
                list.add(new SortModel("Name", true));
                list.add(new SortModel("Date", false));
                list.add(new SortModel("Size", false));
            } else if (Intrinsics.areEqual(mediaFragment.sortField, "Size")) {
                list.add(new SortModel("Name", false));
                list.add(new SortModel("Date", false));
                list.add(new SortModel("Size", true));
            } else {
                list.add(new SortModel("Name", true));
                list.add(new SortModel("Date", false));
                list.add(new SortModel("Size", false));
            }
            Dialog newDialog = new SortDialog(mediaFragment.requireContext(), list, new SelectionRecorder(newSelectedItem), new SortConfirmListener(newSelectedItem, mediaFragment));
            Window window = newDialog.getWindow();
            if (window != null) {
                // ColorDrawable(0) is fully transparent, so only the dialog's own layout shows,
                // without the default window background.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
            newDialog.show();
        }
        // Logged for every option, including those that open no second dialog.
        Log.d("sort checker", "onItemButtonClick: clicked" + mediaFragment.selectedItem + '\n' + str);
    }
}
