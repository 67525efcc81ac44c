/*
 * Deletes the file at the stored path when the confirmation dialog's Delete button is pressed,
 * then closes the MediaActivity.
 */
package app.listeners2;

import android.content.DialogInterface;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.MediaActivity;

public final class ConfirmFileDeleteListener implements DialogInterface.OnClickListener {
    public final String path;
    public final MediaActivity activity;

    public ConfirmFileDeleteListener(String str, MediaActivity mediaActivity) {
        this.path = str;
        this.activity = mediaActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String str = MediaActivity.mediaType;
        MediaActivity mediaActivity = this.activity;
        Intrinsics.checkNotNullParameter(mediaActivity, "this$0");
        String str2 = this.path;
        // A null path does nothing, and the activity stays open.
        if (str2 != null) {
            // The result of delete is not checked, so the activity finishes whether or not the
            // file was removed.
            new File(str2).delete();
            mediaActivity.finish();
        }
    }
}
