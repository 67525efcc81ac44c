/*
 * Handles a click by kind: 0 treats the held object as a Dialog and dismisses it, and any other
 * value opens a SortDialog for a MediaFragment with the fragment's current sort order preselected.
 * The target is typed as View.OnCreateContextMenuListener, which both Dialog and Fragment
 * implement, and it is cast on each click, so kind and target must match.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import java.io.File;
import java.util.ArrayList;

import app.chats.MediaFragment;
import app.chats.SortOptionListener;
import app.consent.SortDialog;
import k4.h_2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.MainActivity;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.SortModel;

public final class SortOptionsClickListener implements View.OnClickListener {
    public final int kind;
    public final View.OnCreateContextMenuListener listener;

    public SortOptionsClickListener(View.OnCreateContextMenuListener onCreateContextMenuListener, int i) {
        this.kind = i;
        this.listener = onCreateContextMenuListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Dialog dialog = (Dialog) this.listener;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            default:
                MediaFragment mediaFragment = (MediaFragment) this.listener;
                Intrinsics.checkNotNullParameter(mediaFragment, "this$0");
                // The holder exists before the dialog, so SortOptionListener can be given the
                // reference even though it is only filled after the dialog is constructed.
                Ref.ObjectRef<SortDialog> dialogRef = new Ref.ObjectRef<>();
                // Three rows are added in a fixed order (ascending, descending, sort-by), and the
                // boolean marks which row is selected.
                ArrayList arrayList = new ArrayList();
                // sortOrder is compared with the localised strings; if it matches neither,
                // descending is marked as selected, the same as in the second case.
                if (mediaFragment.sortOrder.equals(mediaFragment.getString(R.string.ascending))) {
                    String string = mediaFragment.getString(R.string.ascending);
                    arrayList.add(new SortModel(string, true));
                    String string2 = mediaFragment.getString(R.string.descending);
                    arrayList.add(new SortModel(string2, false));
                    String string3 = mediaFragment.getString(R.string.sort_by);
                    arrayList.add(new SortModel(string3, false));
                } else if (mediaFragment.sortOrder.equals(mediaFragment.getString(R.string.descending))) {
                    String string4 = mediaFragment.getString(R.string.ascending);
                    arrayList.add(new SortModel(string4, false));
                    String string5 = mediaFragment.getString(R.string.descending);
                    arrayList.add(new SortModel(string5, true));
                    String string6 = mediaFragment.getString(R.string.sort_by);
                    arrayList.add(new SortModel(string6, false));
                } else {
                    String string7 = mediaFragment.getString(R.string.ascending);
                    arrayList.add(new SortModel(string7, false));
                    String string8 = mediaFragment.getString(R.string.descending);
                    arrayList.add(new SortModel(string8, true));
                    String string9 = mediaFragment.getString(R.string.sort_by);
                    arrayList.add(new SortModel(string9, false));
                }
                dialogRef.element = new SortDialog(mediaFragment.requireContext(), arrayList, new SortOptionListener(dialogRef, mediaFragment), new h_2(mediaFragment));
                Window window = dialogRef.element.getWindow();
                if (window != null) {
                    // Colour 0 is fully transparent, so the default window background is replaced
                    // and only the dialog's own layout is drawn.
                    window.setBackgroundDrawable(new ColorDrawable(0));
                }
                dialogRef.element.show();
                return;
        }
    }
}
