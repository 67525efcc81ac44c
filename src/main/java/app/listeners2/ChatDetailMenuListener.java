/*
 * Handles the popup menu of the chat detail screen, working on the shared static list
 * ActivityChatDetail.chatListData. Delete counts the checked messages and, if there are any, opens
 * a confirmation dialog whose buttons are ConfirmDeleteListener and CancelDialogListener, both
 * with kind 0. Select all sets every message's checked and long-pressed flags to the opposite of
 * the activity's allSelected, then refreshes the adapter.
 */
package app.listeners2;

import android.app.AlertDialog;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.ActivityChatDetail;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.SingleChatModel;

public final class ChatDetailMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final ActivityChatDetail activity;

    public ChatDetailMenuListener(ActivityChatDetail activity) {
        this.activity = activity;
    }
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
            ActivityChatDetail chatDetail = activity;
            Intrinsics.checkNotNullParameter(chatDetail, "this$0");
            // Any other item id matches neither branch and is still reported as handled.
            if (item.getItemId() == R.id.delete) {
                ArrayList<SingleChatModel> arrayList = ActivityChatDetail.chatListData;
                if (arrayList != null) {
                    Iterator<SingleChatModel> it = arrayList.iterator();
                    // The negative check stops the int counter from wrapping, which could only
                    // happen past Integer.MAX_VALUE checked items.
                    int i = 0;
                    while (it.hasNext()) {
                        if (it.next().isChecked) {
                            i++;
                            if (i < 0) {
                                throw new ArithmeticException("Count overflow has happened.");
                            }
                        }
                    }
                    // With no checked message, for example three messages with none checked, i
                    // stays 0 and no dialog appears.
                    if (i > 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(chatDetail);
                        builder.setTitle(chatDetail.getString(R.string.confirmation));
                        builder.setMessage(chatDetail.getString(R.string.confirmation_description));
                        builder.setPositiveButton(chatDetail.getString(R.string.delete), new ConfirmDeleteListener(0, chatDetail));
                        builder.setNegativeButton(chatDetail.getString(R.string.cancel), new CancelDialogListener(0, chatDetail));
                        AlertDialog create = builder.create();
                        // Not cancelable, so back presses and touches outside the dialog do not
                        // close it; only its Delete and Cancel buttons do.
                        create.setCancelable(false);
                        create.show();
                    }
                }
            } else if (item.getItemId() == R.id.select_all) {
                // allSelected sets the direction: false selects every message and true clears
                // every one, so repeated taps alternate. The flag only changes when the list is
                // non-null.
                boolean selected = chatDetail.allSelected;
                ArrayList<SingleChatModel> arrayList2 = ActivityChatDetail.chatListData;
                if (!selected) {
                    if (arrayList2 != null) {
                        for (int i2 = 0; i2 < ActivityChatDetail.chatListData.size(); i2++) {
                            ActivityChatDetail.chatListData.get(i2).isChecked = true;
                            ActivityChatDetail.chatListData.get(i2).isLongPressed = true;
                        }
                        chatDetail.allSelected = true;
                    }
                } else if (arrayList2 != null) {
                    for (int i3 = 0; i3 < ActivityChatDetail.chatListData.size(); i3++) {
                        ActivityChatDetail.chatListData.get(i3).isChecked = false;
                        ActivityChatDetail.chatListData.get(i3).isLongPressed = false;
                    }
                    chatDetail.allSelected = false;
                }
                // Runs even when the list is null; a null adapter makes checkNotNull throw
                // NullPointerException.
                RecyclerView.Adapter chatDetailAdapter = chatDetail.adapter;
                Intrinsics.checkNotNull(chatDetailAdapter);
                chatDetailAdapter.notifyDataSetChanged();
            }
            // Always true, so the click is consumed whatever item was chosen.
            return true;

    }
}
