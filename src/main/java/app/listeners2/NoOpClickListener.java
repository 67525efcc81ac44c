/*
 * Button listener that changes nothing; it only reads MediaActivity.mediaType, and the AlertDialog
 * button still closes its dialog by itself.
 */
package app.listeners2;

import android.content.DialogInterface;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.MediaActivity;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String str = MediaActivity.mediaType;
    }
}
