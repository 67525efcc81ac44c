/*
 * Robolectric tests that drive ChatsFragment through its RecyclerView. Rows are inserted through
 * RecoveryDatabase and the fragment is added to a bare FragmentActivity. The list is then forced
 * through measure and layout so row views exist, and rows are clicked or long-pressed. The checks
 * cover the per-app tabs, the empty view, selection mode with its select-all box and menu,
 * confirmed and cancelled deletes verified against the tables directly, and opening a chat.
 * ChatsFragment.selectionMode and _chats are static, so each test reads them only after its own
 * open().
 */
package app.chats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import storage.db.RecoveryDatabase;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.ActivityChatDetail;

/**
 * The chats page (page 0 of home) on rows written through RecoveryDatabase, hosted alone in an
 * activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatsPageTest {
    private RecoveryDatabase db;
    private FragmentActivity activity;
    private ChatsFragment fragment;

    @Before
    public void setUp() {
        db = new RecoveryDatabase(RuntimeEnvironment.getApplication());
    }

    /** A chat with its messages, stored as the service stores them, with this unread count. */
    static long chat(RecoveryDatabase db, String name, String pack, String time, int unread, String... messages) {
        // messages must not be empty, or this index is -1 and throws. The last message becomes the
        // chat row's text.
        String last = messages[messages.length - 1];
        // One main row is written, then one individual row per message, then the unread count is
        // set. For example, Anna with "hi", "there" and count 3 gives one main row showing
        // "there", two individual rows and a counter of 3.
        long id = db.insertMain(name, last, "2026-12-16  ", time, " ", pack);
        for (String message : messages) {
            db.insertIndividual(id, name, message, "2026-12-16  ", time, " ", pack);
        }
        db.updateMain(id, last, "2026-12-16  ", time, unread);
        return id;
    }

    private void open() {
        // setup() takes the activity through resume, so the fragment added next attaches to a live
        // host.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new ChatsFragment();
        // commitNow makes the fragment's view and binding exist before layout() reaches into them.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        layout();
    }

    private void layout() {
        // Posted main-thread work runs first, so the list reflects the stored rows before it is
        // measured.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = fragment.binding.recycler;
        // An exact 1080x1920 measure and layout make the RecyclerView create view holders. Without
        // it, findViewHolderForAdapterPosition returns null and row() throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private View row(int position) {
        // Only rows laid out within the 1920-pixel height can be reached this way.
        return fragment.binding.recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    private void tap(int position) {
        row(position).performClick();
        // Each click can change the list or switch modes, so the rows are laid out again before
        // the next lookup.
        layout();
    }

    private void longPress(int position) {
        row(position).performLongClick();
        layout();
    }

    private int rows(String table, String column, long mainId) {
        // Counts the rows for one chat id. The table and column are joined into the SQL text,
        // while the id is bound as an argument.
        Cursor cursor = db.getReadableDatabase().rawQuery("SELECT * FROM " + table + " WHERE " + column + " = ?", new String[]{String.valueOf(mainId)});
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void eachTabListsItsAppsChatsWithNameTimeAndUnreadCount() {
        // Both chats exist, but the default tab lists only the com.whatsapp one.
        chat(db, "Anna", "com.whatsapp", "14:05:09", 3, "hi", "there");
        chat(db, "Boss", "com.whatsapp.w4b", "09:30:00", 1, "meeting");
        open();

        assertEquals(1, fragment.binding.recycler.getAdapter().getItemCount());
        assertEquals("Anna", text(0, R.id.tv_chatname));
        // "14:05:09" is expected as "02:05 PM": 12-hour clock, seconds dropped.
        assertEquals("02:05 PM", text(0, R.id.tv_chatdate));
        assertEquals("3", text(0, R.id.tv_counter));

        // The business tab lists only com.whatsapp.w4b chats, so Boss is its single row.
        fragment.binding.businessTab.performClick();
        layout();
        assertEquals(1, fragment.binding.recycler.getAdapter().getItemCount());
        assertEquals("Boss", text(0, R.id.tv_chatname));
        assertEquals("09:30 AM", text(0, R.id.tv_chatdate));
        assertEquals("1", text(0, R.id.tv_counter));

        fragment.binding.whatsappTab.performClick();
        layout();
        assertEquals("Anna", text(0, R.id.tv_chatname));
    }

    @Test
    public void noChatsShowsTheEmptyView() {
        // With no rows stored, the empty view shows and the list is hidden.
        open();

        assertEquals(View.VISIBLE, fragment.binding.noMsgs.getVisibility());
        assertEquals(View.GONE, fragment.binding.recycler.getVisibility());
    }

    @Test
    public void longPressStartsSelectionAllCheckedChecksTheBoxAndNoneLeftEndsIt() {
        chat(db, "Anna", "com.whatsapp", "14:05:09", 1, "hi");
        chat(db, "Bob", "com.whatsapp", "13:00:00", 1, "yo");
        open();

        // The long-press selects row 0. With one of two chats chosen, the select-all box stays
        // clear.
        longPress(0);
        assertTrue(ChatsFragment.selectionMode);
        assertEquals(View.VISIBLE, fragment.binding.deletionBar.getVisibility());
        assertEquals(View.GONE, fragment.binding.topBar.getVisibility());
        assertFalse(fragment.binding.checkbox.isChecked());

        // In selection mode a tap toggles the row instead of opening it. With both rows chosen,
        // the box becomes checked.
        tap(1);
        assertTrue(fragment.binding.checkbox.isChecked());

        tap(1);
        assertFalse(fragment.binding.checkbox.isChecked());
        // Unchecking the last chosen row ends selection mode, restores the top bar and leaves no
        // chat checked.
        tap(0);
        assertFalse(ChatsFragment.selectionMode);
        assertEquals(View.GONE, fragment.binding.deletionBar.getVisibility());
        assertEquals(View.VISIBLE, fragment.binding.topBar.getVisibility());
        assertFalse(ChatsFragment._chats.get(0).check || ChatsFragment._chats.get(1).check);
    }

    @Test
    public void selectAllBoxAndMenuCheckThenUncheckEveryChat() {
        chat(db, "Anna", "com.whatsapp", "14:05:09", 1, "hi");
        chat(db, "Bob", "com.whatsapp", "13:00:00", 1, "yo");
        open();
        longPress(0);

        // Clicking the box in selection mode checks every listed chat.
        fragment.binding.checkbox.performClick();
        assertTrue(ChatsFragment._chats.get(0).check && ChatsFragment._chats.get(1).check);

        fragment.binding.delete.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // With all chats checked, the menu's first item reads unselect_all; choosing it unchecks
        // every chat.
        assertEquals(activity.getString(R.string.unselect_all), menu.getMenu().getItem(0).getTitle().toString());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.select_all));
        assertFalse(ChatsFragment._chats.get(0).check || ChatsFragment._chats.get(1).check);
    }

    @Test
    public void confirmedDeleteRemovesExactlyTheChosenChatsAndTheirMessages() {
        // The test expects the WhatsApp tab to list Anna, Bob, Cy in that order. longPress(0)
        // picks Anna and tap(2) picks Cy, while Boss sits on the other tab and must survive.
        long anna = chat(db, "Anna", "com.whatsapp", "14:05:09", 2, "hi", "there");
        long bob = chat(db, "Bob", "com.whatsapp", "13:00:00", 1, "yo");
        long cy = chat(db, "Cy", "com.whatsapp", "12:00:00", 1, "hey");
        long boss = chat(db, "Boss", "com.whatsapp.w4b", "11:00:00", 1, "meeting");
        open();
        longPress(0);
        tap(2);

        fragment.binding.delete.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.delete));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.confirmation), shadowOf(dialog).getTitle().toString());
        // The positive button confirms. Idling lets the deletion and list refresh finish before
        // the tables are read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, rows("mainTable", "mainId", anna));
        assertEquals(0, rows("individualTable", "mainIdIndividual", anna));
        assertEquals(0, rows("mainTable", "mainId", cy));
        assertEquals(0, rows("individualTable", "mainIdIndividual", cy));
        assertEquals(1, rows("mainTable", "mainId", bob));
        assertEquals(1, rows("individualTable", "mainIdIndividual", bob));
        // Boss's messages remain, so deletion touched only the chosen ids and not the other tab's
        // chat.
        assertEquals(1, rows("individualTable", "mainIdIndividual", boss));
        assertEquals(1, ChatsFragment._chats.size());
        assertEquals("Bob", ChatsFragment._chats.get(0).name);

        // Selection has ended: the tab bar is back and a tap opens the chat.
        assertEquals(View.VISIBLE, fragment.binding.topBar.getVisibility());
        layout();
        tap(0);
        shadowOf(Looper.getMainLooper()).idle();
        // After the delete, a plain tap opens the chat again, with the id passed as a string
        // extra.
        assertEquals(String.valueOf(bob), shadowOf(activity).getNextStartedActivity().getStringExtra("ID"));
    }

    @Test
    public void cancelledDeleteKeepsTheChatsAndEndsSelection() {
        long anna = chat(db, "Anna", "com.whatsapp", "14:05:09", 1, "hi");
        open();
        longPress(0);

        fragment.binding.delete.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.delete));
        // The negative button cancels. The message stays, yet selection mode still ends.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, rows("individualTable", "mainIdIndividual", anna));
        assertFalse(ChatsFragment.selectionMode);
        assertEquals(View.VISIBLE, fragment.binding.topBar.getVisibility());
    }

    @Test
    public void tapOpensTheChatThroughTheAdGate() {
        long anna = chat(db, "Anna", "com.whatsapp", "14:05:09", 1, "hi");
        open();

        tap(0);
        // The chat screen is started only after posted work runs, so the looper is idled before
        // the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityChatDetail.class.getName(), next.getComponent().getClassName());
        assertEquals("Anna", next.getStringExtra("NAME"));
        // The intent carries the chat's name under "NAME" and its id, as a string, under "ID".
        assertEquals(String.valueOf(anna), next.getStringExtra("ID"));
    }
}
