/*
 * Handles the select-all action in two screens. The `kind` value picks the screen, and `target`
 * must be the object that handler casts it to. For kind 0 it opens a popup menu on
 * ActivityChatDetail whose first item reads "select all" or "unselect all" depending on whether
 * every chat in the static list is checked; item clicks go to ChatDetailMenuListener. Any other
 * kind toggles the check state of every chat in ChatsFragment's static list and redraws its
 * adapter.
 */
package app.listeners2;

import android.content.Context;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import app.chats.ChatsFragment;
import app.databinding.ActivityChatDetailBinding;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.ActivityChatDetail;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.AllChatsModel;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.SingleChatModel;

public final class SelectAllClickListener implements View.OnClickListener {

    // Selects which of the click handlers below this instance runs
    public final int kind;
    /**
     * Target for the chosen handler: an ActivityChatDetail for kind 0 and a ChatsFragment
     * otherwise. A mismatch throws ClassCastException.
     */
    public final Object target;

    public SelectAllClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ActivityChatDetail activityChatDetail = (ActivityChatDetail) obj;
                Intrinsics.checkNotNullParameter(activityChatDetail, "this$0");
                Context applicationContext = activityChatDetail.getApplicationContext();
                ActivityChatDetailBinding binding = activityChatDetail.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The popup uses the application context, is anchored to the delete view and is
                // aligned to its right.
                PopupMenu popupMenu = new PopupMenu(applicationContext, binding.delete, Gravity.RIGHT);
                popupMenu.getMenuInflater().inflate(R.menu.chat_menu, popupMenu.getMenu());
                Menu menu = popupMenu.getMenu();
                // All chats are selected only if none of them is unchecked
                if (ActivityChatDetail.chatListData != null) {
                    // An empty or null list leaves allSelected at its previous value. With
                    // [checked, unchecked], allSelected becomes true after the first item and then
                    // false at the second, where the loop breaks.
                    int count = ActivityChatDetail.chatListData.size();
                    for (int i2 = 0; i2 < count; i2++) {
                        if (!ActivityChatDetail.chatListData.get(i2).isChecked) {
                            activityChatDetail.allSelected = false;
                            break;
                        }
                        activityChatDetail.allSelected = true;
                    }
                }
                // Item 0 of chat_menu is relabelled so it offers the opposite of the current
                // state.
                menu.getItem(0).setTitle(activityChatDetail.allSelected
                        ? activityChatDetail.getApplicationContext().getString(R.string.unselect_all)
                        : activityChatDetail.getApplicationContext().getString(R.string.select_all));
                popupMenu.setOnMenuItemClickListener(new ChatDetailMenuListener(activityChatDetail));
                popupMenu.show();
                return;
            default:
                ChatsFragment chatsFragment = (ChatsFragment) obj;
                int i3 = ChatsFragment.selectedCount;
                Intrinsics.checkNotNullParameter(chatsFragment, "this$0");
                if (ChatsFragment._chats != null) {
                    // The toggle follows the fragment's allSelected flag, not the actual check
                    // states. If the flag is false, every chat is set checked even if all already
                    // were.
                    if (chatsFragment.allSelected) {
                        int size = ChatsFragment._chats.size();
                        for (int i4 = 0; i4 < size; i4++) {
                            ArrayList<AllChatsModel> arrayList3 = ChatsFragment._chats;
                            Intrinsics.checkNotNull(arrayList3);
                            arrayList3.get(i4).check = false;
                        }
                        chatsFragment.allSelected = false;
                    } else {
                        int size2 = ChatsFragment._chats.size();
                        for (int i5 = 0; i5 < size2; i5++) {
                            ArrayList<AllChatsModel> arrayList4 = ChatsFragment._chats;
                            Intrinsics.checkNotNull(arrayList4);
                            arrayList4.get(i5).check = true;
                        }
                        chatsFragment.allSelected = true;
                    }
                    // notifyDataSetChanged redraws every row. With no adapter, only the model
                    // flags change.
                    RecyclerView.Adapter<?> adapter = chatsFragment.adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
