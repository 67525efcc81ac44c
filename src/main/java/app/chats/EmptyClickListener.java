package app.chats;

import android.content.DialogInterface;

/**
 * No-op listener used as the negative-button callback of the delete
 * confirmation dialog; the dialog is simply dismissed.
 */
public final class EmptyClickListener implements DialogInterface.OnClickListener {
    /**
     * Nothing to do here, because an AlertDialog button click already dismisses the dialog.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
