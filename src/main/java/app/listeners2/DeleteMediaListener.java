/*
 * Opens a confirmation dialog for deleting the media file shown in MediaActivity. Its Delete
 * button gets a ConfirmFileDeleteListener holding the same path, which deletes the file and
 * finishes the activity. Its Cancel button gets a NoOpClickListener, so the dialog closes with
 * nothing changed.
 */
package app.listeners2;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.MediaActivity;

public final class DeleteMediaListener implements View.OnClickListener {
    public final MediaActivity activity;
    public final String path;

    /**
     * Arguments come path first, then activity, the same order as the ConfirmFileDeleteListener
     * constructor.
     */
    public DeleteMediaListener(String str, MediaActivity mediaActivity) {
        this.activity = mediaActivity;
        this.path = str;
    }

    @Override
    public final void onClick(View view) {
            MediaActivity mediaActivity = this.activity;
        String str = MediaActivity.mediaType;
        Intrinsics.checkNotNullParameter(mediaActivity, "this$0");
        AlertDialog.Builder builder = new AlertDialog.Builder(mediaActivity);
        String string = mediaActivity.getString(R.string.confirmation);
        builder.setTitle(string);
        builder.setMessage(mediaActivity.getString(R.string.confirmation_description));
        String deleteText = mediaActivity.getString(R.string.delete);
        ConfirmFileDeleteListener deleteListener = new ConfirmFileDeleteListener(this.path, mediaActivity);
        builder.setPositiveButton(deleteText, deleteListener);
        String cancelText = mediaActivity.getString(R.string.cancel);
        NoOpClickListener cancelListener = new NoOpClickListener();
        builder.setNegativeButton(cancelText, cancelListener);
        Dialog create = builder.create();
        // Not cancelable, so back presses and touches outside the dialog leave it open until one
        // of its buttons is pressed.
        create.setCancelable(false);
        create.show();

    }
}
