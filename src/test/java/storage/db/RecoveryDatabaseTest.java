/*
 * Checks RecoveryDatabase on a Robolectric application. Chats go into a main table and their
 * messages into individualTable, keyed by the chat's id, and lookups are separated by package
 * name. Each test inserts through the class's own methods and reads the rows back either through
 * those methods or through raw SQL on the readable database.
 */
package storage.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecoveryDatabaseTest {
    /**
     * JUnit creates a new test instance for each test method, so each test gets its own
     * RecoveryDatabase object.
     */
    private final RecoveryDatabase db = new RecoveryDatabase(RuntimeEnvironment.getApplication());

    /**
     * Joins the status of each message in one chat in insertion order, each status followed by a
     * semicolon. Two messages give two entries, and a chat with no messages gives an empty string.
     */
    private String status(long mainId) {
        Cursor c = db.getReadableDatabase().rawQuery(
                "SELECT individualStatus FROM individualTable WHERE mainIdIndividual = ? ORDER BY individualId", new String[]{String.valueOf(mainId)});
        StringBuilder sb = new StringBuilder();
        while (c.moveToNext()) sb.append(c.getString(0)).append(';');
        c.close();
        return sb.toString();
    }

    @Test
    public void chatAndMessagesAreStoredAndFoundPerPackage() {
        long id = db.insertMain("Ann", "hi", "2026-12-16", "10:00", "", "com.whatsapp");
        db.insertIndividual(id, "Ann", "hi", "2026-12-16", "10:00", "", "com.whatsapp");
        db.insertIndividual(id, "Ann", "there", "2026-12-16", "10:01", "", "com.whatsapp");

        assertEquals(String.valueOf(id), db.findMainId("Ann", "com.whatsapp"));
        // The same title under another package is not found, and findMainId reports that as the
        // string 0 rather than null.
        assertEquals("0", db.findMainId("Ann", "com.whatsapp.w4b"));
        Cursor chats = db.queryMainByPackInfo("com.whatsapp");
        assertEquals(1, chats.getCount());
        chats.close();
        // A newly inserted message starts as msgNotDeleted.
        assertEquals("msgNotDeleted;msgNotDeleted;", status(id));
    }

    @Test
    public void deletedMarkGoesOnTheNewestMessageOnly() {
        long id = db.insertMain("Bob", "a", "d", "t", "", "com.whatsapp");
        db.insertIndividual(id, "Bob", "a", "d", "t", "", "com.whatsapp");
        db.insertIndividual(id, "Bob", "b", "d", "t", "", "com.whatsapp");

        // The chat id is passed as a string; of the two messages, only the one inserted last
        // changes status.
        db.markIndividualDeleted(String.valueOf(id));

        assertEquals("msgNotDeleted;msgDeleted;", status(id));
    }

    @Test
    public void unreadCounterStartsAtOneAndFollowsUpdates() {
        long id = db.insertMain("Cy", "a", "d", "t", "", "com.whatsapp");
        // getMainCounter takes an int id. A new chat starts its counter at 1, updateMain's last
        // argument replaces it, and an id with no row gives 0.
        assertEquals(1, db.getMainCounter((int) id));
        db.updateMain(id, "b", "d2", "t2", 2);
        assertEquals(2, db.getMainCounter((int) id));
        assertEquals(0, db.getMainCounter(9999));
    }

    @Test
    public void numberIsStoredWithItsNote() {
        db.insertNumber("note", "15550100");
        // Reads the table directly, so the test checks the column each value lands in, not just
        // that the insert call succeeded.
        Cursor c = db.getReadableDatabase().rawQuery("SELECT numberTitle, numberValue FROM numberTable", null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("note", c.getString(0));
        assertEquals("15550100", c.getString(1));
        c.close();
    }
}
