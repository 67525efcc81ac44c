/*
 * Opens the chats overflow menu, right-aligned to the anchor view given at construction. Before
 * showing it, the code works out whether every chat in ChatsFragment._chats is checked and stores
 * the answer in the fragment's allSelected flag. It then labels the first item "Unselect all" or
 * "Select all" to match, and installs MenuItemClickListener to handle the choice.
 */
package app.chats;

import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.AllChatsModel;

public final class MoreMenuClickListener implements View.OnClickListener {
    public final ChatsFragment fragment;
    public final View anchorView;

    public MoreMenuClickListener(ChatsFragment chatsFragment, View view) {
        this.fragment = chatsFragment;
        this.anchorView = view;
    }

    @Override
    public final void onClick(View view) {
        int i10 = ChatsFragment.selectedCount;
        ChatsFragment chatsFragment = this.fragment;
        Intrinsics.checkNotNullParameter(chatsFragment, "this$0");
        View view2 = this.anchorView;
        Intrinsics.checkNotNullParameter(view2, "$view");
        PopupMenu popupMenu = new PopupMenu(chatsFragment.getActivity(), view2, Gravity.RIGHT);
        popupMenu.getMenuInflater().inflate(R.menu.chat_menu, popupMenu.getMenu());
        Menu menu = popupMenu.getMenu();
        ArrayList<AllChatsModel> arrayList = ChatsFragment._chats;
        // allSelected ends up true only if every entry is checked. The first null or unchecked
        // entry sets it false and stops the loop. With a null or empty list the loop never runs,
        // so the previous value is kept.
        if (arrayList != null) {
            int size = arrayList.size();
            for (int i11 = 0; i11 < size; i11++) {
                ArrayList<AllChatsModel> arrayList2 = ChatsFragment._chats;
                AllChatsModel model = arrayList2 != null ? arrayList2.get(i11) : null;
                if (model != null && model.check) {
                    chatsFragment.allSelected = true;
                } else {
                    chatsFragment.allSelected = false;
                    break;
                }
            }
        }
        // Assumes the select-all entry is item 0 of chat_menu, while MenuItemClickListener
        // recognises it by id.
        menu.getItem(0).setTitle(chatsFragment.allSelected ? chatsFragment.requireContext().getString(R.string.unselect_all) : chatsFragment.requireContext().getString(R.string.select_all));
        popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(chatsFragment));
        popupMenu.show();
    }
}
