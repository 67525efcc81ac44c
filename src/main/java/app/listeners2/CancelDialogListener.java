/*
 * Handles the Cancel button of the delete-confirmation dialogs by leaving selection mode on the
 * screen that opened them. kind picks that screen. With 0, target is an ActivityChatDetail and its
 * exitSelectionMode runs. With any other value, target is a ChatsFragment and its clearSelection
 * runs. ConfirmDeleteListener uses the same kind convention, so both buttons of one dialog need
 * the same kind and target.
 */
package app.listeners2;

import android.content.DialogInterface;

import java.util.ArrayList;

import app.chats.ChatsFragment;
import kotlin.jvm.internal.Intrinsics;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.ActivityChatDetail;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.SingleChatModel;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public CancelDialogListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // A target of the wrong class fails at the cast; a null target passes the cast and is then
        // rejected by the not-null check.
        switch (kind) {
            case 0:
                ActivityChatDetail chatDetail = (ActivityChatDetail) this.target;
                Intrinsics.checkNotNullParameter(chatDetail, "this$0");
                chatDetail.exitSelectionMode();
                break;
            default:
                ChatsFragment chatsFragment = (ChatsFragment) this.target;
                int selectedCount = ChatsFragment.selectedCount;
                Intrinsics.checkNotNullParameter(chatsFragment, "this$0");
                chatsFragment.clearSelection();
                break;
        }
    }
}
