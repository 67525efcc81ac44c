package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.chats.ChatsFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.AllChatsModel;

/**
 * The chats page's adapter: the rows of ChatListAdapter (with no search highlight), plus the
 * selection. A long press starts selection mode on that chat and reports TRUE through
 * onSelectionMode; a tap goes to ChatClickListener (toggle in selection mode, else open the chat)
 * and then reports through onAllChecked whether every chat is now checked.
 */
public final class ChatsAdapter extends ChatListAdapter {
    public final Function1<Boolean, Unit> onSelectionMode;
    public final Function1<Boolean, Unit> onAllChecked;

    public ChatsAdapter(Activity activity, ArrayList<AllChatsModel> chats, Context context, Function1<Boolean, Unit> onSelectionMode, Function1<Boolean, Unit> onAllChecked) {
        super(activity, chats, context);
        this.searchText = "";
        this.onSelectionMode = onSelectionMode;
        this.onAllChecked = onAllChecked;
    }

    /**
     * ChatListAdapter binds the row (its onBindViewHolder is final, so this is the payload form,
     * which calls it); then the row's clicks are wrapped for the selection.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        ChatClickListener clickListener = new ChatClickListener(position, this, holder, chats.get(position).id);
        holder.itemView.setOnClickListener(new SelectionClickListener(this, clickListener));
        holder.itemView.setOnLongClickListener(new SelectionLongClickListener(this, position));
    }

    /**
     * Whether every chat of the list is checked.
     */
    public final boolean allChecked() {
        for (AllChatsModel chat : chats) {
            if (!chat.check) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs the row's ChatClickListener; while selection mode is still on afterwards, the header
     * checkbox follows whether every chat is checked.
     */
    public static final class SelectionClickListener implements View.OnClickListener {
        public final ChatsAdapter adapter;
        public final ChatClickListener clickListener;

        public SelectionClickListener(ChatsAdapter adapter, ChatClickListener clickListener) {
            this.adapter = adapter;
            this.clickListener = clickListener;
        }

        @Override
        public final void onClick(View view) {
            clickListener.onClick(view);
            if (ChatsFragment.selectionMode) {
                adapter.onAllChecked.invoke(adapter.allChecked());
            }
        }
    }

    /**
     * Outside selection mode a long press checks the chat and starts selection mode. Inside it the
     * press is consumed and nothing changes.
     */
    public static final class SelectionLongClickListener implements View.OnLongClickListener {
        public final ChatsAdapter adapter;
        public final int position;

        public SelectionLongClickListener(ChatsAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public final boolean onLongClick(View view) {
            if (position < adapter.chats.size() && !ChatsFragment.selectionMode) {
                AllChatsModel chat = adapter.chats.get(position);
                chat.check = true;
                chat.isLongPressed = true;
                ChatsFragment.selectionMode = true;
                ChatsFragment.selectedCount++;
                adapter.onSelectionMode.invoke(Boolean.TRUE);
                adapter.onAllChecked.invoke(adapter.allChecked());
                adapter.notifyItemChanged(position);
            }
            return true;
        }
    }
}
