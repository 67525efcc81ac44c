/*
 * Handles clicks on the select_all and delete items of the chats popup menu, working on the static
 * ChatsFragment._chats list. Select-all flips the check and isLongPressed flags of every chat,
 * records the new state in the fragment's allSelected flag and redraws the list through the
 * fragment's adapter. Delete counts the checked chats and, if there is at least one, opens a
 * confirmation dialog whose buttons are handled by ConfirmDeleteListener and CancelDialogListener.
 */
package app.chats;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.listeners2.CancelDialogListener;
import app.listeners2.ConfirmDeleteListener;

import kotlin.jvm.internal.Intrinsics;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.AllChatsModel;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final ChatsFragment fragment;

    public MenuItemClickListener(ChatsFragment chatsFragment) {
        this.fragment = chatsFragment;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int i10 = ChatsFragment.selectedCount;
        ChatsFragment chatsFragment = this.fragment;
        Intrinsics.checkNotNullParameter(chatsFragment, "this$0");
        int itemId = menuItem.getItemId();
        if (itemId == R.id.select_all) {
            // allSelected picks the direction of the toggle: if everything is already selected,
            // every chat is cleared, otherwise every chat is checked. MoreMenuClickListener
            // recomputes this flag before the menu opens.
            if (chatsFragment.allSelected) {
                if (ChatsFragment._chats != null) {
                    int i11 = 0;
                    while (true) {
                        ArrayList<AllChatsModel> arrayList = ChatsFragment._chats;
                        Intrinsics.checkNotNull(arrayList);
                        // The list is read again from the static field on every pass, so it must
                        // not be replaced or set to null while the loop runs.
                        if (i11 >= arrayList.size()) {
                            break;
                        }
                        ArrayList<AllChatsModel> arrayList2 = ChatsFragment._chats;
                        Intrinsics.checkNotNull(arrayList2);
                        arrayList2.get(i11).check = false;
                        ArrayList<AllChatsModel> arrayList3 = ChatsFragment._chats;
                        Intrinsics.checkNotNull(arrayList3);
                        arrayList3.get(i11).isLongPressed = false;
                        i11++;
                    }
                    // The flag changes only when _chats is non-null, so with no list the next tap
                    // toggles in the same direction.
                    chatsFragment.allSelected = false;
                }
            } else if (ChatsFragment._chats != null) {
                int i12 = 0;
                while (true) {
                    ArrayList<AllChatsModel> arrayList4 = ChatsFragment._chats;
                    Intrinsics.checkNotNull(arrayList4);
                    if (i12 >= arrayList4.size()) {
                        break;
                    }
                    ArrayList<AllChatsModel> arrayList5 = ChatsFragment._chats;
                    Intrinsics.checkNotNull(arrayList5);
                    arrayList5.get(i12).check = true;
                    ArrayList<AllChatsModel> arrayList6 = ChatsFragment._chats;
                    Intrinsics.checkNotNull(arrayList6);
                    arrayList6.get(i12).isLongPressed = true;
                    i12++;
                }
                chatsFragment.allSelected = true;
            }
            // A full notifyDataSetChanged is needed because any number of rows may have changed.
            // It runs even when _chats is null, and checkNotNull throws if the adapter was never
            // set.
            RecyclerView.Adapter adapter = chatsFragment.adapter;
            Intrinsics.checkNotNull(adapter);
            adapter.notifyDataSetChanged();
        } else if (itemId == R.id.delete) {
            ArrayList<AllChatsModel> arrayList7 = ChatsFragment._chats;
            if (arrayList7 != null) {
                int i13;
                if (arrayList7.isEmpty()) {
                    i13 = 0;
                } else {
                    // Counts the checked chats. The guard throws only if the count passes
                    // Integer.MAX_VALUE and wraps negative. For example, three chats checked as
                    // true, false, true give 2.
                    i13 = 0;
                    for (AllChatsModel model : arrayList7) {
                        if (model.check && ++i13 < 0) {
                            throw new ArithmeticException("Count overflow has happened.");
                        }
                    }
                }
                // With nothing checked, Delete does nothing at all: no dialog and no message.
                if (i13 > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(chatsFragment.requireContext());
                    builder.setTitle(chatsFragment.getString(R.string.confirmation));
                    builder.setMessage(chatsFragment.getString(R.string.confirmation_description));
                    builder.setPositiveButton(chatsFragment.getString(R.string.delete), new ConfirmDeleteListener(1, chatsFragment));
                    builder.setNegativeButton(chatsFragment.getString(R.string.cancel), new CancelDialogListener(1, chatsFragment));
                    Dialog create = builder.create();
                    // Because the dialog can't be cancelled, Back or a tap outside won't close it,
                    // and the user has to press Delete or Cancel.
                    create.setCancelable(false);
                    create.show();
                }
            }
        }
        // Returning true marks every click as consumed, including clicks on item ids neither
        // branch matches.
        return true;
    }
}
