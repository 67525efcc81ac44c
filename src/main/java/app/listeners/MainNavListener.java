package app.listeners;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.databinding.ContentMainBinding;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.MainActivity;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;

/**
 * Bottom navigation listener bound to the MainActivity passed to it when it is built.
 */
public final class MainNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    public final MainActivity activity;

    public MainNavListener(MainActivity activity) {
        this.activity = activity;
    }

    // Each bottom tab shows its page of the home ViewPager2 (swiping is off, so the tabs are the
    // only way between pages): chats 0, media 1, status 2, direct chat 3.
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        int page;
        int id = item.getItemId();
        if (id == R.id.tab_chats) {
            page = 0;
        } else if (id == R.id.tab_media) {
            page = 1;
        } else if (id == R.id.tab_status) {
            page = 2;
        } else if (id == R.id.tab_direct_chat) {
            page = 3;
        } else {
            return false;
        }
        ContentMainBinding content = activity.getBinding().appBarMain.q;
        content.viewpager2.setCurrentItem(page, false);
        return true;
    }
}
