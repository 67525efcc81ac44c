/*
 * Tap handler for a chat row while selection mode is on. It flips the row's checked flag, swaps
 * the selected and chat icons, and tints or clears the row background, keeping the shared
 * ChatsFragment.selectedCount in step. It calls the adapter's onItemClick with true once every row
 * is selected and with false when the count drops to zero. When no chat in the list is still
 * checked, it calls the adapter's cancel-delete listener and leaves selection mode. Taps outside
 * selection mode change nothing, and a stale position only notifies a removal.
 */
package app.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.chats.ChatsFragment;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.SingleChatModel;

public final class ChatSelectListener implements View.OnClickListener {
    public final ChatAdapter adapter;
    public final int position;
    public final RecyclerView.ViewHolder holder;

    public ChatSelectListener(ChatAdapter adapter, int position, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ChatAdapter chatAdapter = this.adapter;
        RecyclerView.ViewHolder itemHolder = this.holder;
        ArrayList<SingleChatModel> arrayList = chatAdapter.chats;
        if (arrayList.size() > this.position) {
            if (ChatsFragment.selectionMode) {
                int i2 = this.position;
                // Toggles rather than sets, so a second tap on the same row undoes its selection.
                arrayList.get(i2).isChecked = !arrayList.get(i2).isChecked;
                boolean isChecked = arrayList.get(i2).isChecked;
                ChatAdapter.ChatViewHolder viewHolder = (ChatAdapter.ChatViewHolder) itemHolder;
                View itemView = itemHolder.itemView;
                ImageView appCompatImageView = viewHolder.selectedIcon;
                ImageView appCompatImageView2 = viewHolder.chatIcon;

                if (isChecked) {
                    if (appCompatImageView != null) {
                        appCompatImageView.setVisibility(0);
                    }
                    if (appCompatImageView2 != null) {
                        appCompatImageView2.setVisibility(4);
                    }
                    itemView.setBackgroundColor(Color.parseColor("#f2f1f6"));
                    ChatsFragment.selectedCount++;

                    // Example: with 3 chats and 2 already selected, checking the third raises the
                    // count to 3, equal to the list size, so true is reported.
                    if (ChatsFragment.selectedCount == arrayList.size()) {
                        chatAdapter.onItemClick.invoke(Boolean.TRUE);
                    }
                } else {
                    if (appCompatImageView != null) {
                        appCompatImageView.setVisibility(4);
                    }
                    if (appCompatImageView2 != null) {
                        appCompatImageView2.setVisibility(0);
                    }
                    // Alpha 00 makes the row fully transparent, unlike the opaque white the
                    // long-press path uses for an unchecked row.
                    itemView.setBackgroundColor(Color.parseColor("#00ffffff"));
                    ChatsFragment.selectedCount--;

                    if (ChatsFragment.selectedCount == 0) {
                        chatAdapter.onItemClick.invoke(Boolean.FALSE);
                    }
                }

                // Reads the model flags directly instead of relying on selectedCount to decide
                // whether any chat is still checked.
                boolean sizeFlag = false;
                int size = arrayList.size();
                for (int i3 = 0; i3 < size; i3++) {
                    if (arrayList.get(i3).isChecked) {
                        sizeFlag = true;
                    }
                }

                if (!sizeFlag) {
                    ChatAdapter.CancelDeleteListener cancelDeleteListener = chatAdapter.cancelDeleteListener;
                    // selectionMode is cleared only when a cancel listener is set; with none, it
                    // stays true even though nothing is checked.
                    if (cancelDeleteListener != null) {
                        cancelDeleteListener.onCancelDelete();
                        ChatsFragment.selectionMode = sizeFlag;
                    }
                }
            }
        } else {
            chatAdapter.notifyItemRemoved(this.position);
        }
    }
}
