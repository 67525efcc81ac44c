/*
 * Checks that a number stored in numberTable appears as a row of the direct-chat fragment's list,
 * and that deleting it needs the confirmation dialog's positive button. numberRows counts the
 * table's rows directly, and DirectChatTest reuses it to see whether a send stored a number.
 */
package app.chats;

import static app.chats.MediaTestSupport.host;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import storage.db.RecoveryDatabase;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;

@RunWith(RobolectricTestRunner.class)
public class DirectChatNumbersTest {
    public static int numberRows() {
        // A fresh helper is opened on the test application for each count. SELECT * counts every
        // row whatever its columns, and the cursor is closed before the count is returned.
        Cursor c = new RecoveryDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase().rawQuery("SELECT * FROM numberTable", null);
        int n = c.getCount();
        c.close();
        return n;
    }

    @Test
    public void savedNumbersAreListedAndDeletedAfterConfirmation() {
        // The number is inserted before the fragment is hosted, so it is already in the table when
        // the list is first filled.
        new RecoveryDatabase(RuntimeEnvironment.getApplication()).insertNumber("Plumber", "15550100");
        DirectChatFragment fragment = new DirectChatFragment();
        host(fragment);
        RecyclerView list = fragment.getBinding().numbersRecyclerview;
        assertEquals(1, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("Plumber", ((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString());

        row.itemView.findViewById(R.id.btn_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets any work posted by the click run before the table is
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, numberRows());
        // With the only number gone, the description layout is expected to be visible again.
        assertEquals(android.view.View.VISIBLE, fragment.getBinding().layoutDescription.getVisibility());
    }
}
