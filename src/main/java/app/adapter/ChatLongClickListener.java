/*
 * Long-press handler for one chat row that starts selection mode. When selection mode is off, it
 * marks the row's chat as checked and shows the selected icon in place of the chat icon. It also
 * tints the row, turns on the shared ChatsFragment selection flag, and calls the adapter's
 * onLongPress callback with true. A long press on a position past the end of the list only
 * notifies the adapter that the item was removed. The press is consumed on every path.
 */
package app.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.chats.ChatsFragment;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.SingleChatModel;

public final class ChatLongClickListener implements View.OnLongClickListener {
    public final ChatAdapter adapter;
    public final int position;
    public final RecyclerView.ViewHolder holder;

    public ChatLongClickListener(ChatAdapter adapter, int position, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        ChatAdapter chatAdapter = this.adapter;
        RecyclerView.ViewHolder itemHolder = this.holder;
        ArrayList<SingleChatModel> arrayList = chatAdapter.chats;
        // The position was captured at bind time, so the list may have shrunk since; this check
        // keeps the get calls below inside the list.
        if (arrayList.size() > this.position) {
            if (!ChatsFragment.selectionMode) {
                int i2 = this.position;
                arrayList.get(i2).isChecked = true;
                boolean isChecked = arrayList.get(i2).isChecked;
                ChatAdapter.ChatViewHolder viewHolder = (ChatAdapter.ChatViewHolder) itemHolder;
                ImageView appCompatImageView = viewHolder.selectedIcon;
                ImageView appCompatImageView2 = viewHolder.chatIcon;

                String color = isChecked ? "#f2f1f6" : "#ffffff";
                if (isChecked) {
                    if (appCompatImageView != null) {
                        // Visibility 0 is View.VISIBLE and 4 is View.INVISIBLE, so the hidden icon
                        // still keeps its space in the row layout.
                        appCompatImageView.setVisibility(0);
                    }
                    if (appCompatImageView2 != null) {
                        appCompatImageView2.setVisibility(4);
                    }
                } else {
                    if (appCompatImageView != null) {
                        appCompatImageView.setVisibility(4);
                    }
                    if (appCompatImageView2 != null) {
                        appCompatImageView2.setVisibility(0);
                    }
                }
                itemHolder.itemView.setBackgroundColor(Color.parseColor(color));
                ChatsFragment.selectionMode = true;
                chatAdapter.onLongPress.invoke(Boolean.TRUE);
                // Counts this first selected row; ChatSelectListener raises and lowers the same
                // shared counter on later taps.
                ChatsFragment.selectedCount++;
            }
        } else {
            chatAdapter.notifyItemRemoved(this.position);
        }
        return true;
    }
}
