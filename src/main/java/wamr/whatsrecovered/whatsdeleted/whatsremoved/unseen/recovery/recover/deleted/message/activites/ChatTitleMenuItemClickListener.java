package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites;

import android.view.MenuItem;
import android.widget.PopupMenu;

public class ChatTitleMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        item.getItemId();

        // Every click is reported as handled, whichever item was chosen.
        return true;
    }

}
