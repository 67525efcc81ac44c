/*
 * Handles clicks in the popup menu of ChatTitleSearchActivity by selecting or clearing every chat
 * in its static allChats list. The activity sets allSelected just before showing the menu, and
 * this click inverts it.
 */
package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites;

import android.view.MenuItem;
import android.widget.PopupMenu;

public class ChatTitleMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    private final ChatTitleSearchActivity activity;

    public ChatTitleMenuItemClickListener(ChatTitleSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The item id is not used: any item toggles the selection.
        item.getItemId();
        // The only item is select all / unselect all: it checks every chat, or clears them all
        // when all are checked already.
        boolean select = !activity.allSelected;
        if (ChatTitleSearchActivity.allChats != null) {
            for (int i = 0; i < ChatTitleSearchActivity.allChats.size(); i++) {
                ChatTitleSearchActivity.allChats.get(i).isLongPressed = select;
                ChatTitleSearchActivity.allChats.get(i).check = select;
            }
        }
        // Stored so the activity's cancel button and the next menu opening see the current state.
        activity.allSelected = select;
        // The adapter is null until showResults has run.
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }

        // Returning true marks the click as handled.
        return true;
    }

}
