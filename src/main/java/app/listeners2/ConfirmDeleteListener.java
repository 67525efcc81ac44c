/*
 * Handles the Delete button of the delete-confirmation dialogs. It removes every checked entry
 * from a shared static list, from the database when a helper is present, and from the RecyclerView
 * adapter. With kind 0 it works on messages of one chat in ActivityChatDetail.chatListData,
 * deleting individualTable rows matched by chat id and message id. With any other kind it works on
 * whole chats in ChatsFragment._chats, deleting their rows from individualTable and mainTable.
 * Both branches walk their list from the last index down, then show a "Deleted" toast and leave
 * selection mode.
 */
package app.listeners2;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.chats.ChatsFragment;
import app.databinding.AllChatsFragmentBinding;
import kotlin.jvm.internal.Intrinsics;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.ActivityChatDetail;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.AllChatsModel;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.SingleChatModel;

public final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public ConfirmDeleteListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface d, int i) {
        // kind and target must match as in CancelDialogListener: 0 goes with an ActivityChatDetail
        // and anything else with a ChatsFragment, or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                ActivityChatDetail chatDetail = (ActivityChatDetail) this.target;
                Intrinsics.checkNotNullParameter(chatDetail, "this$0");
                // Walking from the end keeps the indices of unvisited items valid after a removal.
                // With three messages where indices 0 and 2 are checked, index 2 is removed first
                // and then index 0; walking forward would shift the old index 2 down to 1 after
                // the first removal.
                int size = ActivityChatDetail.chatListData.size() - 1;
                // An empty list gives size -1, so the loop is skipped and only the toast and
                // exitSelectionMode run.
                if (size > -1) {
                    while (true) {
                        // i2 is the next index to visit; the loop ends once index 0 has been
                        // handled and i2 is -1.
                        int i2 = size - 1;
                        if (ActivityChatDetail.chatListData.get(size).isChecked) {
                            SQLiteOpenHelper databaseHandler = chatDetail.dbHelper;
                            // Without a database helper the entry still leaves the list and the
                            // adapter; no row is deleted.
                            if (databaseHandler != null) {
                                String id = ActivityChatDetail.chatListData.get(size).id;
                                String mainId = chatDetail.chatId;
                                Intrinsics.checkNotNullParameter(id, "id");
                                Intrinsics.checkNotNullParameter(mainId, "mainID");
                                try {
                                    // The bound values fill the placeholders in order: mainId for
                                    // mainIdIndividual, then id for individualId.
                                    databaseHandler.getWritableDatabase().execSQL("DELETE FROM individualTable WHERE mainIdIndividual = ? AND individualId=?;", new Object[]{mainId, id});
                                    // The count query reruns the same match right after the delete
                                    // and only writes each result to the debug log before closing
                                    // the cursor.
                                    Cursor rawQuery = databaseHandler.getWritableDatabase().rawQuery("SELECT COUNT(*) FROM individualTable WHERE mainIdIndividual = ? AND individualId=?;", new String[]{mainId, id});
                                    if (rawQuery != null) {
                                        while (rawQuery.moveToNext()) {
                                            Log.d("1212qwq", String.valueOf(rawQuery.getString(0)));
                                        }
                                        rawQuery.close();
                                    }
                                } catch (Exception e) {
                                }
                            }
                            ActivityChatDetail.chatListData.remove(size);
                            RecyclerView.Adapter chatDetailAdapter = chatDetail.adapter;
                            if (chatDetailAdapter != null) {
                                // The same index that was just removed is passed to
                                // notifyItemRemoved, which keeps adapter positions in step with
                                // the list.
                                chatDetailAdapter.notifyItemRemoved(size);
                            }
                        }
                        if (i2 <= -1) {
                            break;
                        } else {
                            size = i2;
                        }
                    }
                }
                Toast.makeText(chatDetail, "Deleted", Toast.LENGTH_SHORT).show();
                // Runs after the loop, so selection mode ends only once every checked message has
                // been handled.
                chatDetail.exitSelectionMode();
                break;
            default:
                ChatsFragment chatsFragment = (ChatsFragment) this.target;
                int selectedCount = ChatsFragment.selectedCount;
                Intrinsics.checkNotNullParameter(chatsFragment, "this$0");
                ArrayList<AllChatsModel> chats = ChatsFragment._chats;
                // _chats must be non-null here or checkNotNull throws NullPointerException. It is
                // read again and checked again at each step instead of being held in a local.
                Intrinsics.checkNotNull(chats);
                int size2 = chats.size() - 1;
                if (-1 < size2) {
                    while (true) {
                        int i3 = size2 - 1;
                        ArrayList<AllChatsModel> chats2 = ChatsFragment._chats;
                        Intrinsics.checkNotNull(chats2);
                        if (chats2.get(size2).check) {
                            SQLiteOpenHelper databaseHandler2 = chatsFragment.database;
                            if (databaseHandler2 != null) {
                                ArrayList<AllChatsModel> chats3 = ChatsFragment._chats;
                                Intrinsics.checkNotNull(chats3);
                                String id2 = chats3.get(size2).id;
                                String str;
                                // isBusinessApp chooses between two package strings, and both
                                // deletes are limited to rows stored under that package.
                                if (chatsFragment.isBusinessApp) {
                                    str = "com.whatsapp.w4b";
                                } else {
                                    str = "com.whatsapp";
                                }
                                Intrinsics.checkNotNullParameter(id2, "id");
                                try {
                                    // The chat's rows in individualTable go first, then its row in
                                    // mainTable. Both statements bind the package string and then
                                    // the chat id.
                                    databaseHandler2.getWritableDatabase().execSQL("DELETE FROM individualTable WHERE individualPackInfo = ? AND mainIdIndividual=?;", new Object[]{str, id2});
                                    databaseHandler2.getWritableDatabase().execSQL("DELETE FROM mainTable WHERE mainPackInfo = ? AND mainId=?;", new Object[]{str, id2});
                                } catch (Exception e) {
                                }
                            }
                            ArrayList<AllChatsModel> chats4 = ChatsFragment._chats;
                            Intrinsics.checkNotNull(chats4);
                            chats4.remove(size2);
                            RecyclerView.Adapter chatsAdapter = chatsFragment.adapter;
                            if (chatsAdapter != null) {
                                chatsAdapter.notifyItemRemoved(size2);
                            }
                        }
                        if (i3 <= -1) {
                            break;
                        } else {
                            size2 = i3;
                        }
                    }
                }
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached.
                Toast.makeText(chatsFragment.requireContext(), "Deleted", Toast.LENGTH_SHORT).show();
                chatsFragment.clearSelection();
                AllChatsFragmentBinding allChatsFragmentBinding = chatsFragment.binding;
                if (allChatsFragmentBinding != null) {
                    // The deletion bar is hidden after clearSelection; an unset binding throws
                    // UninitializedPropertyAccessException instead.
                    allChatsFragmentBinding.deletionBar.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
