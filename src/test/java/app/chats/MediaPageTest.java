/*
 * Exercises the recovered-media page. Files written into the output folder are split by extension
 * into the images, videos and audios tabs, each listed newest first, and a row shows the name and
 * a UTC date. names() reads the static MediaFragment.mediaItems list, and await polls it because
 * loading finishes off the main thread. Further tests check a recycled row, an empty tab's text,
 * and a row tap that starts MediaActivity at its position. ShadowMediaDirs supplies the external
 * media dir that outputDir builds on.
 */
package app.chats;

import static app.chats.MediaTestSupport.await;
import static app.chats.MediaTestSupport.file;
import static app.chats.MediaTestSupport.host;
import static app.chats.MediaTestSupport.outputDir;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.MediaActivity;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.MediaModel;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMediaDirs.class)
public class MediaPageTest {
    /**
     * Fixed base time in milliseconds; newer files add offsets to it.
     */
    static final long T = 1_700_000_000_000L;

    static List<String> names() {
        List<String> names = new ArrayList<>();
        // Each model's path is cut to its last segment, so assertions compare bare file names.
        for (MediaModel m : MediaFragment.mediaItems) {
            names.add(new File(m.name).getName());
        }
        return names;
    }

    @Test
    public void eachTabListsItsRecoveredFilesNewestFirstWithTheirDate() throws Exception {
        File out = outputDir(RuntimeEnvironment.getApplication());
        // The folder gets two images, one video and one audio. The first tab should list only the
        // images, with new.png ahead of old.jpg because it is one minute newer.
        file(out, "old.jpg", 10, T);
        file(out, "new.png", 10, T + 60_000);
        file(out, "clip.mp4", 10, T);
        file(out, "note.opus", 10, T);
        MediaFragment fragment = new MediaFragment();
        host(fragment);
        // Rows can only be bound once both the list and the adapter are in place.
        await(() -> names().size() == 2 && fragment.binding.recycler.getAdapter() != null);
        assertEquals(List.of("new.png", "old.jpg"), names());

        RecyclerView recycler = fragment.binding.recycler;
        // A holder is created and bound by hand, so no layout pass is needed. Position 1 is
        // old.jpg, whose time is exactly T.
        RecyclerView.ViewHolder row = recycler.getAdapter().createViewHolder(recycler, 0);
        recycler.getAdapter().bindViewHolder(row, 1);
        // The expected text uses this pattern in UTC, and the row must match it exactly, double
        // space included.
        SimpleDateFormat df = new SimpleDateFormat("MMM-d  hh:mm aaa");
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        assertEquals(df.format(new Date(T)), ((TextView) row.itemView.findViewById(R.id.file_date)).getText().toString());
        assertEquals("old.jpg", ((TextView) row.itemView.findViewById(R.id.file_name)).getText().toString());

        // Each tab switch reloads the list, so the test waits for the new contents before checking
        // names and tab colours.
        fragment.binding.tabVideos.performClick();
        await(() -> names().equals(List.of("clip.mp4")));
        assertEquals(List.of("clip.mp4"), names());
        assertMarked(fragment, fragment.binding.tabVideos);
        fragment.binding.tabAudios.performClick();
        await(() -> names().equals(List.of("note.opus")));
        assertEquals(List.of("note.opus"), names());
        assertMarked(fragment, fragment.binding.tabAudios);
        fragment.binding.tabImages.performClick();
        // Back on images both files are listed again, so a tab switch replaces the list rather
        // than appending to it.
        await(() -> names().size() == 2);
        assertEquals(List.of("new.png", "old.jpg"), names());
        assertMarked(fragment, fragment.binding.tabImages);
    }

    /** The tapped tab has white text; the other two the theme colour. */
    static void assertMarked(MediaFragment fragment, TextView tapped) {
        // The tab's own text is the assertion message, so a failure names the tab at fault.
        for (TextView tab : List.of(fragment.binding.tabImages, fragment.binding.tabVideos, fragment.binding.tabAudios)) {
            int color = fragment.requireContext().getColor(tab == tapped ? R.color.white : R.color.theme_color);
            assertEquals(tab.getText() + " marked", color, tab.getCurrentTextColor());
        }
    }

    @Test
    public void aRowShownForAnAudioAndThenReusedForAVideoShowsTheVideosParts() throws Exception {
        File out = outputDir(RuntimeEnvironment.getApplication());
        file(out, "clip.mp4", 10, T);
        file(out, "note.opus", 10, T);
        MediaFragment fragment = new MediaFragment();
        host(fragment);
        RecyclerView recycler = fragment.binding.recycler;
        fragment.binding.tabAudios.performClick();
        await(() -> names().equals(List.of("note.opus")) && recycler.getAdapter() != null);
        // The audio adapter is kept so the wait below can tell when a new adapter has replaced it.
        RecyclerView.Adapter audios = recycler.getAdapter();
        RecyclerView.ViewHolder row = audios.createViewHolder(recycler, 0);
        audios.bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.micImage).getVisibility());

        fragment.binding.tabVideos.performClick();
        await(() -> names().equals(List.of("clip.mp4")) && recycler.getAdapter() != audios);
        // The row created under the audio adapter is rebound by the video adapter. The checks show
        // the binding shows the image and duration and hides the mic icon, rather than keeping the
        // audio state.
        recycler.getAdapter().bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.itemimage).getVisibility());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.file_duration).getVisibility());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.micImage).getVisibility());
    }

    @Test
    public void anEmptyFolderShowsTheTabsEmptyText() throws Exception {
        MediaFragment fragment = new MediaFragment();
        host(fragment);
        // No files are written, so the videos tab is empty. The empty state is textLayout visible
        // and recycler gone, with noMedia holding the videos-specific message.
        fragment.binding.tabVideos.performClick();
        await(() -> fragment.binding.textLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, fragment.binding.textLayout.getVisibility());
        assertEquals(View.GONE, fragment.binding.recycler.getVisibility());
        assertEquals(fragment.getString(R.string.here_you_will_see_the_deleted_videos), fragment.binding.noMedia.getText().toString());
    }

    @Test
    public void tappingARowOpensTheViewerAtThatRow() throws Exception {
        // Stores purchase as true in the wamr preferences before the fragment starts, so the row
        // tap runs with that value set.
        RuntimeEnvironment.getApplication().getSharedPreferences("wamr", Context.MODE_PRIVATE).edit().putBoolean("purchase", true).commit();
        File out = outputDir(RuntimeEnvironment.getApplication());
        file(out, "one.jpg", 10, T);
        file(out, "two.jpg", 10, T + 1000);
        MediaFragment fragment = new MediaFragment();
        FragmentActivity activity = host(fragment);
        await(() -> names().size() == 2 && fragment.binding.recycler.getAdapter() != null);
        RecyclerView recycler = fragment.binding.recycler;
        // Measuring and laying out gives the recycler real child views, so
        // findViewHolderForAdapterPosition returns a row with its click listener attached.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 800);

        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaActivity.class.getName(), viewer.getComponent().getClassName());
        // The key is spelled postion, exactly as the intent carries it. Position 1 is one.jpg,
        // because two.jpg is one second newer and comes first.
        assertEquals(1, viewer.getIntExtra("postion", -1));
        // The default of true means a missing extra would fail this check.
        assertEquals(false, viewer.getBooleanExtra("isStatus", true));
    }
}
