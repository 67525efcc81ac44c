/*
 * Helpers shared by the fragment tests. host attaches a fragment to a freshly set-up activity, and
 * await polls a condition while draining the main looper. outputDir and file create the
 * recovered-media folder and test files with chosen sizes and times. Tests call host, then await
 * whatever the fragment loads in the background.
 */
package app.chats;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;

/** Shared steps of the media, status and direct-chat tests. */
public final class MediaTestSupport {
    private MediaTestSupport() {
    }

    public static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its view and binding exist when host
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** Lets the IO coroutines finish and the main looper run what they post. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // The loop runs at most 1000 rounds of 10 ms, about ten seconds, and ends early once done
        // holds. It never fails on timeout; the caller's assertions report that.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A last idle runs anything posted after the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The recovered-media folder: <first external media dir>/<app_name>/Media. */
    public static File outputDir(Context context) {
        File dir = new File(new File(context.getExternalMediaDirs()[0], context.getString(R.string.app_name)), "Media");
        dir.mkdirs();
        return dir;
    }

    public static File file(File dir, String name, int size, long modified) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        // The zero-filled array sets only the length, which is all the size sort uses.
        Files.write(f.toPath(), new byte[size]);
        f.setLastModified(modified);
        return f;
    }
}
