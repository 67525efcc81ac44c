package app.chats;

import android.content.DialogInterface;

import storage.db.RecoveryDatabase;

/**
 * Confirms deletion of a single number row. Issues a raw `DELETE` against
 * the {@code numberTable} for the given {@code numberId}, then refreshes
 * the list.
 */
public final class DeleteNumberListener implements DialogInterface.OnClickListener {
    public final DirectChatFragment fragment;
    public final int numberId;

    public DeleteNumberListener(DirectChatFragment directChatFragment, int i) {
        this.fragment = directChatFragment;
        this.numberId = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DirectChatFragment directChatFragment = this.fragment;
        RecoveryDatabase recoveryDatabase = directChatFragment.dbHelper;
        if (recoveryDatabase != null) {
            try {
                // numberId is an int, so the statement reads, for example, "DELETE FROM
                // numberTable WHERE numberId = 7;". Failures are swallowed.
                recoveryDatabase.getWritableDatabase().execSQL("DELETE FROM numberTable WHERE numberId = " + this.numberId + ";");
            } catch (Exception e) {
                // ignored
            }
        }
        // Reloads even when the delete failed or dbHelper was null, so the list is redrawn from
        // the table either way.
        directChatFragment.onResume();
    }
}
