/*
 * Stores captured messages in a local SQLite database whose tables onCreate builds. mainTable
 * holds summary rows, which findMainId locates by name and package; each keeps the latest message,
 * date, time, status and a counter. individualTable holds single messages tied to a summary row
 * through mainIdIndividual. Every data method catches its own exceptions and then returns a
 * default such as 0, "0", -1 or null, or does nothing. SQLiteOpenHelper creates the file and calls
 * onCreate on the first getReadableDatabase or getWritableDatabase call.
 */
package storage.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public final class RecoveryDatabase extends SQLiteOpenHelper {
    /**
     * Raising DATABASE_VERSION makes SQLiteOpenHelper call onUpgrade on existing installs, which
     * empties the message tables.
     */
    private static final String DATABASE_NAME = "WhatsappRecoveryDB";
    private static final int DATABASE_VERSION = 1;



    /**
     * A null cursor factory selects the default cursors; the database is opened lazily by the
     * first get...Database call.
     */
    public RecoveryDatabase(Context ctx) {
        super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
    }


    /**
     * Returns the stored mainCounter for this mainId, or 0 when no row matches or any step throws.
     * mainId is the primary key, so the loop sees at most one row.
     */
    public final int getMainCounter(int mainId) {
        int mainCounter;
        mainCounter = 0;
        try {
            SQLiteDatabase db = getReadableDatabase();
            String query = "SELECT * FROM mainTable WHERE mainId = " + mainId;
            Cursor cursor = db.rawQuery(query, null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    mainCounter = cursor.getInt(cursor.getColumnIndexOrThrow("mainCounter"));
                }

            }
            cursor.close();
        } catch (Exception e) {
        }
        return mainCounter;
    }

    /**
     * Adds one message row under a main id, with status msgNotDeleted. SQLiteDatabase.insert
     * reports its own failures as -1, which is ignored here, so the caller cannot tell whether the
     * row was stored.
     */
    public final void insertIndividual(long mainId, String name, String message, String date, String time, String groupData, String packinfo) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("mainIdIndividual", Long.valueOf(mainId));
            contentValues.put("individualName", name);
            contentValues.put("individualMessage", message);
            contentValues.put("individualDate", date);
            contentValues.put("individualTime", time);
            contentValues.put("individualStatus", "msgNotDeleted");
            contentValues.put("individualGroupData", groupData);
            contentValues.put("individualPackInfo", packinfo);
            db.insert("individualTable", null, contentValues);
        } catch (Exception e) {
        }
    }

    /**
     * Inserts a new summary row with counter 1 and status msgNotDeleted and returns its row id,
     * which equals mainId because mainId is an INTEGER PRIMARY KEY. It returns -1 if the insert
     * fails or throws.
     */
    public final long insertMain(String name, String message, String date, String time, String groupData, String packinfo) {
        long id;
        id = -1;
        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("mainName", name);
            contentValues.put("mainMessage", message);
            contentValues.put("mainDate", date);
            contentValues.put("mainTime", time);
            contentValues.put("mainStatus", "msgNotDeleted");
            contentValues.put("mainCounter", 1);
            contentValues.put("mainGroupData", groupData);
            contentValues.put("mainPackInfo", packinfo);
            id = db.insert("mainTable", null, contentValues);
        } catch (Exception e) {
        }
        return id;
    }



    /**
     * Stores a title and value in numberTable. Both columns are declared INT, but SQLite type
     * affinity keeps non-numeric text as text.
     */
    public final void insertNumber(String name, String value) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("numberTitle", name);
            contentValues.put("numberValue", value);
            db.insert("numberTable", null, contentValues);
        } catch (Exception e) {
        }
    }

    /**
     * Returns, as text, the mainId of the first row whose name and package both match, or "0" when
     * none does or an error occurs. AUTOINCREMENT ids start at 1, so "0" is never a real id.
     */
    public final String findMainId(String name, String packname) {
        String id = "0";
        try {
            SQLiteDatabase db = getReadableDatabase();
            String query = "SELECT * FROM mainTable WHERE mainName = ? AND mainPackInfo = ? LIMIT 1";
            // String.valueOf turns a null name into the text "null", so such a lookup matches only
            // rows that store that text.
            Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(name), packname});
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    id = cursor.getString(cursor.getColumnIndexOrThrow("mainId"));
                }
                cursor.close();

            } else { cursor.close(); }
        } catch (Exception e) {
        }
        return id;
    }



    /**
     * Returns an open cursor over one package's summary rows, newest first, or null on error; the
     * caller owns the cursor and must close it. Both sort columns hold text, so rows are ordered
     * by string comparison, which is chronological only if the stored formats sort that way.
     */
    public final Cursor queryMainByPackInfo(String packinfoQ) {
        try {
            String query = " Select * FROM mainTable WHERE mainPackInfo= ? ORDER BY mainDate DESC , mainTime DESC ";
            SQLiteDatabase db = getWritableDatabase();
            return db.rawQuery(query, new String[]{String.valueOf(packinfoQ)});
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sets individualStatus to msgDeleted on the single message row with the highest individualId
     * under the main id passed as data; older rows keep their status.
     */
    public final void markIndividualDeleted(String data) {

        String individualMessage ;
        String individualName ;
        String individualId ;
        String mainIdIndividual;

        try {
            String query = "select * from individualTable WHERE mainIdIndividual = ? ORDER BY individualId DESC ";
            SQLiteDatabase db2 = getWritableDatabase();
            Cursor cursor = db2.rawQuery(query, new String[]{data});
            ArrayList arrayList = new ArrayList();

            if (cursor.getCount() > 0) {
                // Only the first row is read, and the DESC order makes it the newest.
                if (cursor.moveToNext()) {
                  individualId = cursor.getString(cursor.getColumnIndexOrThrow("individualId"));
                   individualMessage = cursor.getString(cursor.getColumnIndexOrThrow("individualMessage"));
                   individualName = cursor.getString(cursor.getColumnIndexOrThrow("individualName"));
                   mainIdIndividual = cursor.getString(cursor.getColumnIndexOrThrow("mainIdIndividual"));
                } else { individualId = ""; individualMessage = ""; individualName = ""; mainIdIndividual = ""; }
                cursor.close();
                SQLiteDatabase db = getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("individualStatus", "msgDeleted");
                arrayList.add(individualId);
                arrayList.add(individualMessage);
                arrayList.add(individualName);
                arrayList.add(mainIdIndividual);
                // The update is keyed by the primary key read above, so at most one row changes.
                db.update("individualTable", contentValues, "individualId = " + individualId, null);
            } else {
                individualId = "";
                individualMessage = "";
                individualName = "";
                mainIdIndividual = "";
                cursor.close();
                SQLiteDatabase db = getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("individualStatus", "msgDeleted");
                arrayList.add(individualId);
                arrayList.add(individualMessage);
                arrayList.add(individualName);
                arrayList.add(mainIdIndividual);
                db.update("individualTable", contentValues, "individualId = " + individualId, null);
            }
        } catch (Exception e) {
            new ArrayList();
        }
    }

    /**
     * Overwrites a summary row with the latest message, date, time and counter. The counter
     * replaces the stored value instead of adding to it, and a mainId that matches no row changes
     * nothing.
     */
    public final void updateMain(long mainId, String messageString, String dateS, String timeS, int mainCounter) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("mainMessage", messageString);
            contentValues.put("mainDate", dateS);
            contentValues.put("mainTime", timeS);
            contentValues.put("mainCounter", mainCounter);
            db.update("mainTable", contentValues, "mainId=" + mainId, null);
        } catch (Exception e) {
        }
    }

    /**
     * SQLiteOpenHelper calls this once, when the database file is first created; IF NOT EXISTS
     * also lets onUpgrade run it again after dropping tables.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
        if (db != null) {
            // insertMain sets mainCounter to 1 explicitly, so the default 0 applies only to
            // inserts that leave the column out.
            db.execSQL("CREATE TABLE IF NOT EXISTS mainTable (mainId INTEGER PRIMARY KEY AUTOINCREMENT, mainName VARCHAR, mainMessage VARCHAR, mainStatus VARCHAR, mainGroupData VARCHAR, mainCounter INTEGER DEFAULT 0, mainDate TEXT, mainTime VARCHAR, mainPackInfo VARCHAR)");
        }
        if (db != null) {
            // mainIdIndividual stores a mainTable.mainId with no declared foreign key, so deleting
            // a summary row leaves its message rows in place.
            db.execSQL("CREATE TABLE IF NOT EXISTS individualTable (individualId INTEGER PRIMARY KEY AUTOINCREMENT,mainIdIndividual INTEGER, individualName VARCHAR, individualMessage VARCHAR, individualStatus VARCHAR, individualGroupData VARCHAR, individualDate TEXT, individualTime VARCHAR, individualPackInfo VARCHAR)");
        }
        if (db != null) {
            db.execSQL("CREATE TABLE IF NOT EXISTS filesTable (filename VARCHAR, lastModified INT, isDeleted INT)");
        }
        if (db != null) {
            db.execSQL("CREATE TABLE IF NOT EXISTS numberTable (numberId INTEGER PRIMARY KEY AUTOINCREMENT, numberValue INT, numberTitle INT)");
        }
    }

    /**
     * Drops three tables, losing their data, and recreates them. numberTable is not dropped, so it
     * keeps its rows and onCreate's IF NOT EXISTS leaves it as it is.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (db != null) {
            db.execSQL("DROP TABLE IF EXISTS mainTable");
        }
        if (db != null) {
            db.execSQL("DROP TABLE IF EXISTS individualTable");
        }

        if (db != null) {
            db.execSQL("DROP TABLE IF EXISTS filesTable");
        }
        // The dropped tables are made anew, empty.
        onCreate(db);
    }
}
