package k4;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import app.chats.AscendingMediaComparator;
import app.chats.DescendingMediaComparator;
import app.chats.MediaFragment;
import app.consent.SortDialog;

/**
 * Confirm listener of the first sort dialog (ascending, descending, sort by): "0" sorts the media
 * list ascending and "1" descending by the fragment's current sort field, then redraws the list.
 * "2" opened the second dialog, so it sorts nothing here.
 */
public final class h_2 implements SortDialog.ConfirmListener {
    public final MediaFragment fragment;

    public h_2(MediaFragment mediaFragment) {
        this.fragment = mediaFragment;
    }

    @Override
    public final void onConfirm() {
        if ("0".equals(fragment.selectedItem)) {
            Collections.sort(MediaFragment.mediaItems, new AscendingMediaComparator(fragment));
        } else if ("1".equals(fragment.selectedItem)) {
            Collections.sort(MediaFragment.mediaItems, new DescendingMediaComparator(fragment));
        } else {
            return;
        }
        RecyclerView.Adapter adapter = fragment.binding.recycler.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
