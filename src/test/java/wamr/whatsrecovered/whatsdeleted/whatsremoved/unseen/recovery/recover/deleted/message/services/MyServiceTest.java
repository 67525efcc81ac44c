/*
 * Builds MyService under Robolectric with a plain Application and feeds it notifications through
 * post(), as the system would. It reads the results back from mainTable and individualTable
 * through RecoveryDatabase, from copied files under files/Media, or from the notification manager.
 * The service finishes its work after the call returns, so each test polls with waitFor before
 * asserting. Media tests serve external storage through ExternalStorageDocuments under the
 * documents authority and point the "Path" preference at its tree. tearDown stops the folder
 * watchers the service kept.
 */
package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.provider.DocumentsContract;
import android.service.notification.StatusBarNotification;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import app.consent.PreferenceStore;
import storage.db.RecoveryDatabase;

/** Posts messenger notifications to MyService as the system would and reads back what it stored. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyServiceTest {
    /**
     * Package names of the personal and the business messenger; each stored row carries one of
     * them in its package column.
     */
    private static final String WA = "com.whatsapp";
    private static final String WB = "com.whatsapp.w4b";

    private Application app;
    private MyService service;
    private RecoveryDatabase db;

    @Before
    public void setUp() {
        // The preference store is a static singleton; clearing it makes the service read this
        // test's preferences.
        PreferenceStore.instance = null;
        // The labels are static and survive earlier tests; starting from "" lets the business test
        // prove that only the business label changes.
        MyService.Companion.setPersonalLabel("");
        MyService.Companion.setBusinessLabel("");
        // The recovered-media folder of the service's watchers, so that none writes into the project.
        ShadowEnvironment.addExternalDir("external");
        app = RuntimeEnvironment.getApplication();
        // create() runs the service's onCreate; no listener connection is simulated unless a test
        // calls onListenerConnected.
        service = Robolectric.buildService(MyService.class).create().get();
        // A helper on the same application, used to read the rows the service writes.
        db = new RecoveryDatabase(app);
    }

    @After
    public void tearDown() {
        // A kept folder watcher would go on copying while the test's folders are removed.
        for (MyService.RecursiveFileObserver watcher : service.getFolderWatchers().values()) {
            watcher.stopWatching();
        }
    }

    /**
     * Fills the extras the service reads: title, text, group flag and last_row_id. The
     * StatusBarNotification has id 1, no tag and the current time as post time.
     */
    private void post(String pkg, String title, String text, boolean group, long rowId) {
        Notification n = new Notification();
        n.extras.putString("android.title", title);
        n.extras.putString("android.text", text);
        n.extras.putBoolean("android.isGroupConversation", group);
        n.extras.putLong("last_row_id", rowId);
        service.onNotificationPosted(new StatusBarNotification(pkg, pkg, 1, null, 0, 0, 0, n,
                Process.myUserHandle(), System.currentTimeMillis()));
    }

    /** Rows of a table as "col|col|..;" in insertion order. */
    private String rows(String sql) {
        Cursor c = db.getReadableDatabase().rawQuery(sql, null);
        StringBuilder sb = new StringBuilder();
        while (c.moveToNext()) {
            // Joins columns with "|" and closes each row with ";", so two rows (Ann, hi) and (Ann,
            // there) read "Ann|hi;Ann|there;".
            for (int i = 0; i < c.getColumnCount(); i++) sb.append(i == 0 ? "" : "|").append(c.getString(i));
            sb.append(';');
        }
        c.close();
        return sb.toString();
    }

    private String chats() {
        // Columns in this order: chat name, last message, group sender, counter, package; ordered
        // by id, so chats appear in the order they were created.
        return rows("SELECT mainName, mainMessage, mainGroupData, mainCounter, mainPackInfo FROM mainTable ORDER BY mainId");
    }

    private String messages() {
        // Columns in this order: sender name, message, deleted status, group data, package;
        // ordered by id, so messages appear in arrival order.
        return rows("SELECT individualName, individualMessage, individualStatus, individualGroupData, individualPackInfo FROM individualTable ORDER BY individualId");
    }

    /** The service works on a background dispatcher, so the test waits for the result. */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Polls every 20 ms for at most 20 s; the last call decides, so a condition that never
        // holds fails with "timed out".
        long end = System.currentTimeMillis() + 20000;
        while (!done.call() && System.currentTimeMillis() < end) Thread.sleep(20);
        assertTrue("timed out", done.call());
    }

    @Test
    public void messagesAreStoredAndARepeatIsSkipped() throws Exception {
        post(WA, "Ann", "hi", false, 1);
        waitFor(() -> messages().length() > 0);
        post(WA, "Ann", "hi", false, 1);
        // Gives the repeated post time to be wrongly stored before the next one, so a stored
        // repeat would show up in messages().
        Thread.sleep(300);
        post(WA, "Ann", "there", false, 2);
        // The chat row is updated after the message is stored.
        waitFor(() -> chats().contains("there"));

        // The chat row keeps only the latest text and counts 2 messages; a private chat has " " in
        // its group column.
        assertEquals("Ann|there| |2|com.whatsapp;", chats());
        assertEquals("Ann|hi|msgNotDeleted| |com.whatsapp;Ann|there|msgNotDeleted| |com.whatsapp;", messages());
    }

    @Test
    public void groupTitleGivesChatAndSender() throws Exception {
        // In a group title the part before ":" is the chat and the rest the sender, leading space
        // included, hence " Lead".
        post(WA, "Team: Lead", "hello", true, 1);
        waitFor(() -> chats().length() > 0);
        // The parenthesised count is dropped, giving chat "Family" and sender "Mom" with no
        // leading space.
        post(WA, "Family (2 messages): Mom", "dinner", true, 2);
        waitFor(() -> chats().contains("Family"));
        // A title with neither a colon nor a parenthesis is the chat's own name.
        post(WA, "Friends", "chapter 3", true, 3);
        waitFor(() -> messages().contains("chapter 3"));

        // Three separate chats, each with a counter of 1; "Friends" has " " as its sender.
        assertEquals("Team|hello| Lead|1|com.whatsapp;Family|dinner|Mom|1|com.whatsapp;Friends|chapter 3| |1|com.whatsapp;", chats());
    }

    @Test
    public void deletedMessageIsMarkedAndNotifiedOnAnExistingChannel() throws Exception {
        post(WA, "Ann", "secret", false, 1);
        waitFor(() -> messages().length() > 0);
        // This text is not stored as a message of its own; it flags the earlier message of the
        // same chat.
        post(WA, "Ann", "This message was deleted", false, 2);
        waitFor(() -> messages().contains("msgDeleted"));

        // Still one message row, now marked msgDeleted.
        assertEquals("Ann|secret|msgDeleted| |com.whatsapp;", messages());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1);
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Ann", shown.extras.getString(Notification.EXTRA_TITLE));
        // The notice is posted on a channel that exists in the manager.
        assertNotNull(nm.getNotificationChannel(shown.getChannelId()));
    }

    @Test
    public void noDeletedNoticeWhenTheSwitchIsOff() throws Exception {
        // "notification_onoff" false in the "wamr" preferences switches the deleted-message notice
        // off.
        app.getSharedPreferences("wamr", Context.MODE_PRIVATE).edit().putBoolean("notification_onoff", false).commit();
        post(WA, "Ann", "secret", false, 1);
        waitFor(() -> messages().length() > 0);
        post(WA, "Ann", "This message was deleted", false, 2);
        waitFor(() -> messages().contains("msgDeleted"));
        // Gives a late notice time to appear, so the count of zero means none was posted.
        Thread.sleep(100);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }

    @Test
    public void businessMessagesGoToTheSameTablesWithTheirPackage() throws Exception {
        post(WB, "Shop", "order ready", false, 1);
        waitFor(() -> messages().length() > 0);

        // Business messages share both tables; only the package column tells them apart.
        assertEquals("Shop|order ready| |1|com.whatsapp.w4b;", chats());
        assertEquals("Shop|order ready|msgNotDeleted| |com.whatsapp.w4b;", messages());
        // The business label takes the chat title, and the personal label stays at the "" set in
        // setUp.
        assertEquals("Shop", MyService.Companion.getBusinessLabel());
        assertEquals("", MyService.Companion.getPersonalLabel());
    }

    @Test
    public void businessRowIdsAreCountedApartFromTheMessengers() throws Exception {
        // The messenger has reached row id 8, yet business row id 1 must still be stored, because
        // each package keeps its own last id.
        post(WA, "Ann", "hi", false, 8);
        waitFor(() -> messages().length() > 0);
        post(WB, "Shop", "order ready", false, 1);
        waitFor(() -> messages().contains("order ready"));

        assertEquals("Ann|hi|msgNotDeleted| |com.whatsapp;Shop|order ready|msgNotDeleted| |com.whatsapp.w4b;", messages());
    }

    private static File makeFile(String relativePath, byte[] bytes) throws Exception {
        // Paths are relative to Robolectric's external storage directory; parent folders are
        // created and an existing file is overwritten.
        File f = new File(Environment.getExternalStorageDirectory(), relativePath);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
        }
        return f;
    }

    @Test
    public void photoIsCopiedFromTheTreeGrantWithTheBusinessPrefix() throws Exception {
        // Requests under the documents authority now reach ExternalStorageDocuments, which serves
        // files from external storage.
        Robolectric.setupContentProvider(ExternalStorageDocuments.class, "com.android.externalstorage.documents");
        // The service takes its storage grant from "Path"; this is the media tree URI.
        app.getSharedPreferences("wamr", Context.MODE_PRIVATE).edit()
                .putString("Path", "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia").commit();
        byte[] photo = {1, 2, 3, 4};
        makeFile("Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images/IMG-1.jpg", photo);
        // The messenger's own photo of the same name must not keep the business one out.
        makeFile("Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images/IMG-2.jpg", new byte[]{9});
        // Same name as the messenger's 1-byte IMG-2.jpg, but 4 bytes, so the two copies can be
        // told apart by length.
        makeFile("Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Images/IMG-2.jpg", photo);
        File media = new File(app.getFilesDir(), "Media");

        post(WA, "Ann", "\uD83D\uDCF7 Photo", false, 1);
        // A photo notification from the messenger copies both of its photos under their own names.
        waitFor(() -> new File(media, "IMG-1.jpg").length() == 4 && new File(media, "IMG-2.jpg").length() == 1);
        post(WB, "Shop", "\uD83D\uDCF7 Photo", false, 2);
        // The business photo is copied with a "b" prefix, so it does not collide with the
        // messenger's IMG-2.jpg.
        waitFor(() -> new File(media, "bIMG-2.jpg").length() == 4);

        assertArrayEquals(photo, Files.readAllBytes(new File(media, "bIMG-2.jpg").toPath()));
    }

    @Test
    public void aPhotoWhoseCopyFailedIsCopiedOnTheNextPass() throws Exception {
        Robolectric.setupContentProvider(ExternalStorageDocuments.class, "com.android.externalstorage.documents");
        app.getSharedPreferences("wamr", Context.MODE_PRIVATE).edit()
                .putString("Path", "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia").commit();
        File photo = makeFile("Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images/IMG-5.jpg", new byte[]{1, 2, 3});
        // Older than the minute that each pass looks at again.
        photo.setLastModified(System.currentTimeMillis() - 600000);
        File copy = new File(app.getFilesDir(), "Media/IMG-5.jpg");

        // openFile now throws for IMG-5.jpg, so the first pass stores the message but cannot copy
        // the photo.
        ExternalStorageDocuments.unreadable = "IMG-5.jpg";
        post(WA, "Ann", "\uD83D\uDCF7 Photo", false, 1);
        waitFor(() -> messages().length() > 0);
        // The message row exists, which shows the pass ran, yet no copy was made.
        assertFalse(copy.exists());

        ExternalStorageDocuments.unreadable = null;
        // The photo is 600000 ms, ten minutes, old, outside the last minute each pass checks
        // again, yet this second pass must still copy it.
        post(WA, "Ann", "\uD83D\uDCF7 Photo", false, 2);
        waitFor(() -> copy.length() == 3);
    }

    @Test
    public void belowApi30APhotoStartsAKeptWatcherThatCopiesNewFiles() throws Exception {
        // The level is saved here and restored in finally, so a failing check cannot leave SDK_INT
        // at 29 for later tests.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            // The pre-30 branch reads the folder directly and needs this permission.
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
            File folder = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/WhatsApp Images");
            folder.mkdirs();

            post(WA, "Ann", "\uD83D\uDCF7 Photo", false, 1);
            // The service keeps its watcher in a map keyed by the folder's absolute path.
            waitFor(() -> service.getFolderWatchers().containsKey(folder.getAbsolutePath()));
            Thread.sleep(300); // startWatching runs right after the watcher is kept
            makeFile("WhatsApp/Media/WhatsApp Images/IMG-3.jpg", new byte[]{5, 6, 7});

            // A file created after the watcher started is copied into files/Media with the same
            // name and length.
            waitFor(() -> new File(app.getFilesDir(), "Media/IMG-3.jpg").length() == 3);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void connectedListenerStartsTheDeletedMediaWatcher() {
        service.onListenerConnected();

        // Connecting the listener starts NewFileObserver as a service; the next started service is
        // that one.
        assertEquals(NewFileObserver.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void deletedMediaIsNotifiedWithTheLastChat() throws Exception {
        // The media watcher looks under "Android/Media", so files are made there.
        File photo = makeFile("Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Images/IMG-4.jpg", new byte[]{1});
        // Robolectric's FileObserver cannot watch a missing folder, so the other three exist too.
        for (String folder : new String[]{"com.whatsapp/WhatsApp/Media/WhatsApp Video",
                "com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Images",
                "com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Video"}) {
            new File(Environment.getExternalStorageDirectory(), "Android/Media/" + folder).mkdirs();
        }
        // The deleted-media notice names the personal label, so it is set first.
        MyService.Companion.setPersonalLabel("Ann");
        // Creating the service starts the watchers before the file is deleted.
        Robolectric.buildService(NewFileObserver.class).create();

        assertTrue(photo.delete());

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1);
        // The title is the label followed by " deleted a media ", trailing space included.
        assertEquals("Ann deleted a media ", shadowOf(nm).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void noFolderIsWatchedOnceTheMediaWatcherIsDestroyed() throws Exception {
        File[] photos = new File[4];
        String[] folders = {"com.whatsapp/WhatsApp/Media/WhatsApp Images", "com.whatsapp/WhatsApp/Media/WhatsApp Video",
                "com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Images",
                "com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Video"};
        for (int i = 0; i < 4; i++) {
            // One photo in each of the four watched folders, so a watcher still running on any of
            // them would notice its deletion.
            photos[i] = makeFile("Android/Media/" + folders[i] + "/IMG-" + i + ".jpg", new byte[]{1});
        }
        // destroy() right after create() must stop every watcher before the photos are deleted.
        Robolectric.buildService(NewFileObserver.class).create().destroy();

        for (File photo : photos) {
            assertTrue(photo.delete());
        }
        // Waits a second for any notice a leftover watcher might post.
        Thread.sleep(1000);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }

    /** The external-storage documents provider, serving files under Robolectric's external storage. */
    public static class ExternalStorageDocuments extends ContentProvider {
        /** A file of this name cannot be opened, as when it is removed while it is read. */
        static volatile String unreadable;

        private static File file(String documentId) {
            // Strips the "primary:" prefix and resolves the rest under external storage.
            return new File(Environment.getExternalStorageDirectory(), documentId.substring("primary:".length()));
        }

        private static Object[] row(File f, String[] columns) {
            // Fills only the requested columns, by name: display name, last modified time, and
            // MIME type (folder or image/jpeg). Any column not handled gets 0.
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                switch (columns[i]) {
                    case DocumentsContract.Document.COLUMN_DOCUMENT_ID: row[i] = "primary:" + f.getName(); break;
                    case DocumentsContract.Document.COLUMN_DISPLAY_NAME: row[i] = f.getName(); break;
                    case DocumentsContract.Document.COLUMN_LAST_MODIFIED: row[i] = f.lastModified(); break;
                    case DocumentsContract.Document.COLUMN_MIME_TYPE:
                        row[i] = f.isDirectory() ? DocumentsContract.Document.MIME_TYPE_DIR : "image/jpeg"; break;
                    default: row[i] = 0;
                }
            }
            return row;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            List<String> segments = uri.getPathSegments();
            File f = file(segments.get(3));
            MatrixCursor cursor = new MatrixCursor(projection);
            if (segments.size() == 5) {
                File[] children = f.listFiles();
                // A missing or unreadable folder gives an empty cursor instead of an error.
                if (children != null) for (File child : children) cursor.addRow(row(child, projection));
            } else if (f.exists()) {
                // A single-document query on a missing file also returns an empty cursor.
                cursor.addRow(row(f, projection));
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Mimics a file that vanishes while being read: opening the named file fails with
            // FileNotFoundException.
            if (file(uri.getPathSegments().get(3)).getName().equals(unreadable)) {
                throw new java.io.FileNotFoundException(unreadable);
            }
            // Opened read-only, enough for the service's copy.
            return ParcelFileDescriptor.open(file(uri.getPathSegments().get(3)), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
    }
}
