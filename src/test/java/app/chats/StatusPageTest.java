/*
 * Checks how the status fragment finds statuses on its two storage paths. Below Android 11,
 * simulated by lowering SDK_INT, it lists a folder under external storage and leaves out .nomedia.
 * From Android 11 it reads a document tree whose URI is stored under Path in the wamr preferences,
 * which StatusesProvider answers here. Each test checks mediaList's newest-first order, the
 * adapter count and the empty text, and restoreSdk resets the static SDK_INT after every test.
 */
package app.chats;

import static app.chats.MediaTestSupport.await;
import static app.chats.MediaTestSupport.file;
import static app.chats.MediaTestSupport.host;
import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.MediaModel;

@RunWith(RobolectricTestRunner.class)
public class StatusPageTest {
    static final long T = 1_700_000_000_000L;

    @Test
    public void belowAndroid11TheStatusesFolderIsListedNewestFirst() throws Exception {
        // This must run before the fragment is created, so its version check sees 29.
        below30();
        File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        file(statuses, "s1.jpg", 10, T);
        file(statuses, "s2.mp4", 10, T + 5000);
        // .nomedia is the newest file, so it would lead the list if it were not left out.
        file(statuses, ".nomedia", 0, T + 9000);
        StatusFragment fragment = new StatusFragment();
        host(fragment);
        await(() -> fragment.binding.recycler.getAdapter() != null);

        List<String> names = new ArrayList<>();
        for (MediaModel m : fragment.mediaList) {
            names.add(new File(m.name).getName());
        }
        assertEquals(List.of("s2.mp4", "s1.jpg"), names);
        assertEquals(2, fragment.binding.recycler.getAdapter().getItemCount());
        // The static statusItems list is expected to hold the same two entries.
        assertEquals(2, StatusFragment.statusItems.size());
        assertEquals(View.GONE, fragment.binding.noStatus.getVisibility());
    }

    @Test
    public void withoutStatusesTheEmptyTextShows() throws Exception {
        below30();
        StatusFragment fragment = new StatusFragment();
        host(fragment);
        // No statuses folder exists, so the empty text must appear and the recycler must be
        // hidden.
        await(() -> fragment.binding.noStatus.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, fragment.binding.noStatus.getVisibility());
        assertEquals(View.GONE, fragment.binding.recycler.getVisibility());
    }

    /** The messenger's media tree as the storage documents provider answers it. */
    public static class StatusesProvider extends ContentProvider {
        /**
         * Child document IDs share this prefix, with the file name appended.
         */
        static final String DIR = "primary:Android/media/com.whatsapp/WhatsApp/Media/.Statuses/";

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // A children query lists three documents. skip.txt is neither image nor video and is
            // expected to be dropped, leaving two rows.
            if (uri.getPath().endsWith("/children")) {
                for (String name : new String[]{"old.jpg", "new.mp4", "skip.txt"}) {
                    cursor.addRow(new Object[]{DIR + name});
                }
                return cursor;
            }
            // Any other query is about one document. Each requested column gets the document ID,
            // except last-modified, where new.mp4 is nine seconds newer than the rest.
            String id = DocumentsContract.getDocumentId(uri);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = DocumentsContract.Document.COLUMN_LAST_MODIFIED.equals(projection[i]) ? (id.endsWith("new.mp4") ? T + 9000 : T) : id;
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void fromAndroid11TheStatusesComeThroughTheTreeGrant() throws Exception {
        // Registers the provider under the external storage documents authority, so content URIs
        // with that authority reach it.
        Robolectric.setupContentProvider(StatusesProvider.class, "com.android.externalstorage.documents");
        // The stored URI points at the Android/media tree. SDK_INT keeps its restored value of 35
        // here, so the Android 11 path is taken.
        RuntimeEnvironment.getApplication().getSharedPreferences("wamr", Context.MODE_PRIVATE).edit()
                .putString("Path", "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia").commit();
        StatusFragment fragment = new StatusFragment();
        host(fragment);
        await(() -> fragment.binding.recycler.getAdapter() != null);

        assertEquals(2, fragment.binding.recycler.getAdapter().getItemCount());
        // new.mp4 leads because the provider reports it as newer.
        assertEquals(true, fragment.mediaList.get(0).name.endsWith("new.mp4"));
        assertEquals(true, fragment.mediaList.get(1).name.endsWith("old.jpg"));
        assertEquals(View.GONE, fragment.binding.noStatus.getVisibility());
    }

    /** Only SDK 35 runs here: the pre-Android-11 branches are reached by lowering SDK_INT. */
    private static void below30() {
        // SDK_INT is a static final field, so it is set through reflection.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
    }

    @org.junit.After
    public void restoreSdk() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
    }
}
