/*
 * Drives the sort button through its dialogs and checks the resulting order of the shared
 * mediaItems list. pick binds and clicks a row of the latest dialog, and confirm presses its
 * positive button. Row 2 of the first dialog opens a second dialog that chooses the field, and the
 * direction picked later in the first dialog then applies to that field.
 */
package app.chats;

import static app.chats.MediaTestSupport.await;
import static app.chats.MediaTestSupport.file;
import static app.chats.MediaTestSupport.host;
import static app.chats.MediaTestSupport.outputDir;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;

/** The sort button leads through SortDialog to the comparators. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMediaDirs.class)
public class MediaSortTest {
    static final long T = 1_700_000_000_000L;
    MediaFragment fragment;

    @Before
    public void listThreeImages() throws Exception {
        File out = outputDir(RuntimeEnvironment.getApplication());
        file(out, "b.jpg", 30, T);
        file(out, "c.jpg", 10, T + 1000);
        file(out, "a.jpg", 20, T + 2000);
        fragment = new MediaFragment();
        host(fragment);
        // Three items and an adapter mean the initial load has finished before sort is tapped.
        await(() -> MediaFragment.mediaItems.size() == 3 && fragment.binding.recycler.getAdapter() != null);
    }

    /** Taps row `position` of the sort dialog on screen, as the user does. */
    static void pick(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.playlist_list);
        // Creating and binding a holder for the position gives an item view carrying that row's
        // click listener, without laying out the dialog.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, position);
        row.itemView.performClick();
    }

    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button_playlist).performClick();
    }

    @Test
    public void ascendingThenDescendingByDate() {
        // The initial order is by date, newest first.
        assertEquals(List.of("a.jpg", "c.jpg", "b.jpg"), MediaPageTest.names());
        fragment.binding.sortButton.performClick();
        // Row 0 sorts by date oldest first, giving b, c, a.
        pick(0);
        confirm();
        assertEquals(List.of("b.jpg", "c.jpg", "a.jpg"), MediaPageTest.names());
        fragment.binding.sortButton.performClick();
        // Row 1 returns to newest first.
        pick(1);
        confirm();
        assertEquals(List.of("a.jpg", "c.jpg", "b.jpg"), MediaPageTest.names());
    }

    @Test
    public void sortByOpensTheFieldDialogAndSortsByNameOrSize() {
        fragment.binding.sortButton.performClick();
        Dialog first = ShadowDialog.getLatestDialog();
        // Row 2 of the first dialog closes it and opens the field dialog, so the next pick targets
        // the new latest dialog.
        pick(2);
        assertFalse(first.isShowing());
        // Row 2 of the field dialog orders by size, largest first: b(30), a(20), c(10).
        pick(2);
        confirm();
        assertEquals(List.of("b.jpg", "a.jpg", "c.jpg"), MediaPageTest.names());

        fragment.binding.sortButton.performClick();
        pick(2);
        // Row 0 of the field dialog orders by name, here descending: c, b, a.
        pick(0);
        confirm();
        assertEquals(List.of("c.jpg", "b.jpg", "a.jpg"), MediaPageTest.names());
        // the first dialog's ascending now applies to the chosen field
        fragment.binding.sortButton.performClick();
        // Ascending now gives a, b, c by name, not b, c, a as it would by date.
        pick(0);
        confirm();
        assertEquals(List.of("a.jpg", "b.jpg", "c.jpg"), MediaPageTest.names());
    }
}
