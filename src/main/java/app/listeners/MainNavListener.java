package app.listeners;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.MainActivity;

/**
 * Bottom navigation listener bound to the MainActivity passed to it when it is built.
 */
public final class MainNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    public final MainActivity activity;

    public MainNavListener(MainActivity activity) {
        this.activity = activity;
    }
}
