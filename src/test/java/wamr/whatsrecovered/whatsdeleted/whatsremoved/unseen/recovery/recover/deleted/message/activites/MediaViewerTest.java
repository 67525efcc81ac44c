/*
 * Drives MediaActivity under Robolectric as a paid user. Three recovered photos sit in the static
 * MediaFragment.mediaItems, and the status tests fill StatusFragment.statusItems. Each test opens
 * the viewer through open() with a start position and a status flag, clicks a control in its
 * binding, and checks the outcome: the page shown, the share chooser, the delete confirmation, the
 * bars' visibility, or a copy of a status in the app's folder under the first external media dir.
 * The save tests wait with await until the copy reaches its length. The after-step restores
 * SDK_INT, which below30 lowers in a static field that outlives the test.
 */
package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites;

import static app.chats.MediaTestSupport.await;
import static app.chats.MediaTestSupport.file;
import static app.chats.MediaTestSupport.outputDir;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;

import app.chats.MediaFragment;
import app.chats.ShadowMediaDirs;
import app.chats.StatusFragment;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.MediaModel;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMediaDirs.class)
public class MediaViewerTest {
    /**
     * A fixed timestamp is passed to file() and used as each model's date string, so nothing
     * depends on the clock of the run.
     */
    static final long T = 1_700_000_000_000L;
    Context context;
    File out;

    @Before
    public void recoveredFiles() throws Exception {
        // The application is shared by setup and the tests, so preferences written here are the
        // ones the activity reads.
        context = RuntimeEnvironment.getApplication();
        // a paid user: no ad stands between a tap and the next screen
        context.getSharedPreferences("wamr", Context.MODE_PRIVATE).edit().putBoolean("purchase", true).commit();
        out = outputDir(context);
        // The list is static and keeps earlier tests' rows, so it is emptied before refilling;
        // otherwise positions 0 to 2 would not be a.jpg, b.jpg and c.jpg.
        MediaFragment.mediaItems.clear();
        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg"}) {
            MediaFragment.mediaItems.add(new MediaModel(file(out, name, 10, T).getPath(), String.valueOf(T), true));
        }
    }

    /**
     * The extras pick the start page and the list to page through; with isStatus true the tests
     * fill statusItems instead of mediaItems. The key "postion" is spelled as it stands here.
     */
    static MediaActivity open(int position, boolean isStatus) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaActivity.class)
                .putExtra("postion", position).putExtra("isStatus", isStatus);
        // setup() takes the activity through create, start and resume, and idling the main looper
        // then runs the work these steps posted, so the pager has its page before the test touches
        // it.
        ActivityController<MediaActivity> controller = Robolectric.buildActivity(MediaActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void opensAtTheTappedRow() {
        MediaActivity viewer = open(1, false);
        // Position 1 must land on page 1 and record the path of b.jpg, the second row, under
        // "mediaPath".
        assertEquals(1, viewer.binding.viewPager.getCurrentItem());
        assertEquals(MediaFragment.mediaItems.get(1).name, viewer.sharedPreferences.getString("mediaPath", ""));
    }

    @Test
    public void shareSendsTheFileThroughTheFileProvider() {
        MediaActivity viewer = open(2, false);
        // Position 2 is c.jpg. The click starts a chooser wrapping an ACTION_SEND whose stream is
        // a content URI of the app's ".provider" authority rather than a plain file path.
        viewer.binding.shareButton.performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(context.getPackageName() + ".provider", stream.getAuthority());
    }

    @Test
    public void deleteAsksFirstThenRemovesTheFile() {
        MediaActivity viewer = open(0, false);
        File shown = new File(MediaFragment.mediaItems.get(0).name);
        viewer.binding.deleteButton.performClick();
        // The click only shows a confirmation, so the file must still exist until the positive
        // button is pressed.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shown.exists());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The deletion and the finish run from the button's handler; idling lets any work they
        // post complete before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown.exists());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void aTapHidesAndShowsTheBars() {
        MediaActivity viewer = open(0, false);
        // The pager's first child is a RecyclerView, so the page view is reached through the view
        // holder bound to adapter position 0.
        RecyclerView pages = (RecyclerView) viewer.binding.viewPager.getChildAt(0);
        View page = pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageViewMain);
        // Taps toggle: the first hides both bars and the second shows the top bar again.
        page.performClick();
        assertEquals(View.GONE, viewer.binding.topBar.getVisibility());
        assertEquals(View.GONE, viewer.binding.bottomBar.getVisibility());
        page.performClick();
        assertEquals(View.VISIBLE, viewer.binding.topBar.getVisibility());
    }

    @Test
    public void saveCopiesAStatusIntoTheStatusesFolder() throws Exception {
        Uri status = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses%2Fs1.jpg");
        // The content resolver serves three bytes for this URI, so a finished copy is exactly 3
        // bytes long.
        shadowOf(context.getContentResolver()).registerInputStream(status, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        StatusFragment.statusItems.clear();
        StatusFragment.statusItems.add(new MediaModel(status.toString(), String.valueOf(T), true));
        MediaActivity viewer = open(0, true);
        // A status cannot be deleted from the viewer, so its delete button is gone.
        assertEquals(View.GONE, viewer.binding.deleteButton.getVisibility());
        viewer.binding.saveButton.performClick();
        // The copy is expected at <first external media dir>/<app name>/Statuses/s1.jpg, named by
        // the last segment of the source.
        File saved = new File(new File(context.getExternalMediaDirs()[0], context.getString(R.string.app_name)), "Statuses/s1.jpg");
        await(() -> saved.length() == 3);
        assertEquals(3, saved.length());
    }

    @Test
    public void belowAndroid11SaveCopiesTheStatusFile() throws Exception {
        // With SDK_INT at 29 the save goes through the plain-file branch instead of the content
        // URI.
        below30();
        // The 7 passed to file() is the length the copy in the Statuses folder must reach.
        File source = file(new File(context.getExternalFilesDir(null), "WhatsApp/Media/.Statuses"), "s2.mp4", 7, T);
        StatusFragment.statusItems.clear();
        StatusFragment.statusItems.add(new MediaModel(source.getPath(), String.valueOf(T), false));
        MediaActivity viewer = open(0, true);
        viewer.binding.saveButton.performClick();
        File saved = new File(new File(context.getExternalMediaDirs()[0], context.getString(R.string.app_name)), "Statuses/s2.mp4");
        await(() -> saved.length() == 7);
        assertEquals(7, saved.length());
    }

    /** Only SDK 35 runs here: the pre-Android-11 branches are reached by lowering SDK_INT. */
    private static void below30() {
        // The field is static and the runner keeps it between tests, which is why restoreSdk sets
        // it back.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
    }

    @org.junit.After
    public void restoreSdk() {
        // Runs after every test, including those that never lowered the level, so the next test
        // always starts at 35.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
    }
}
