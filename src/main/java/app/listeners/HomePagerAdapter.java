package app.listeners;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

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
}
