package app.listeners;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.chats.ChatsFragment;
import app.chats.DirectChatFragment;
import app.chats.MediaFragment;
import app.chats.StatusFragment;

public final class HomePagerAdapter extends FragmentStateAdapter {
    public final int pageCount;

    public HomePagerAdapter(FragmentActivity activity) {
        super(activity);
        // Fixed at four pages, so page positions run 0 to 3.
        pageCount = 4;
    }

    @Override
    public final int getItemCount() {
        return pageCount;
    }

    // Page 0 is the chats list (MainActivity's back handling looks for it there), then the
    // recovered media, the statuses and the direct chat.
    @Override
    public final Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new ChatsFragment();
            case 1:
                return new MediaFragment();
            case 2:
                return new StatusFragment();
            default:
                return new DirectChatFragment();
        }
    }
}
