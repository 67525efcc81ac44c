/*
 * Drives the chat detail screen and its message search under Robolectric against a
 * RecoveryDatabase filled by the helpers. Each test stores one chat and its messages, launches
 * ActivityChatDetail with the chat's name and id as string extras, and lays out the list so that
 * row(position) finds bound view holders. Selection state sits in static fields:
 * ChatsFragment.selectionMode and selectedCount are cleared in setUp, and
 * ActivityChatDetail.chatListData is read by ChatSearchActivity too, so flags set on it before the
 * search opens show up in the search rows. Paper is set up first because a tapped search result is
 * handed back through its book.
 */
package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;

import app.chats.ChatsFragment;
import io.paperdb.Paper;
import storage.db.RecoveryDatabase;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;

/**
 * The chat detail and its message search, on rows written through RecoveryDatabase.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatDetailTest {
    /**
     * Opened on the Robolectric application. Tests write rows through it and stored() reads them
     * back with raw SQL.
     */
    private RecoveryDatabase db;
    /**
     * Row id from insertMain for the current chat. It is passed to the screen as a string extra
     * and links each message row to the chat.
     */
    private long chatId;
    /**
     * Kept so tests can pause and resume the launched screen.
     */
    private ActivityController<ActivityChatDetail> controller;
    private ActivityChatDetail detail;

    @Before
    public void setUp() {
        // Paper must be initialised before any book access; the search flow writes and reads
        // "position_text" in it.
        Paper.init(RuntimeEnvironment.getApplication());
        db = new RecoveryDatabase(RuntimeEnvironment.getApplication());
        // Cleared so no selection left over in these static fields carries into the next test.
        ChatsFragment.selectionMode = false;
        ChatsFragment.selectedCount = 0;
    }

    /**
     * Writes one chat row previewing the last message, then one message row per argument in order,
     * then updates the chat with that last message and messages.length as its last argument. With
     * first, second, third, the chat previews third and gets 3, and the first test expects
     * getMainCounter to read 0 once the screen has opened. At least one message is needed: with
     * none, messages[messages.length - 1] throws.
     */
    private void store(String... messages) {
        chatId = db.insertMain("Anna", messages[messages.length - 1], "2026-12-16  ", "14:05:09", " ", "com.whatsapp");
        for (String message : messages) {
            db.insertIndividual(chatId, "Anna", message, "2026-12-16  ", "14:05:09", " ", "com.whatsapp");
        }
        db.updateMain(chatId, messages[messages.length - 1], "2026-12-16  ", "14:05:09", messages.length);
    }

    private void launch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityChatDetail.class);
        intent.putExtra("NAME", "Anna");
        // The id is passed as a string, not a long.
        intent.putExtra("ID", String.valueOf(chatId));
        controller = Robolectric.buildActivity(ActivityChatDetail.class, intent).setup();
        detail = controller.get();
        // RecyclerView creates view holders only once it is measured and laid out; without this
        // step row() would find none.
        layout(detail.binding.rvMain);
    }

    private void open(String... messages) {
        store(messages);
        launch();
    }

    /**
     * Drains pending main-looper tasks first, so adapter updates the screen posted are applied.
     * Then it measures and lays out the list at a fixed 1080 by 1920, so view holders exist for
     * the positions that fit. Package-private and static so ChatTitleSearchTest can reuse it on
     * its lists.
     */
    static void layout(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition returns null for a position with no laid-out holder, so
        // this throws NullPointerException if the list was not laid out first.
        return detail.binding.rvMain.findViewHolderForAdapterPosition(position).itemView;
    }

    private void tap(int position) {
        row(position).performClick();
        // Lays the list out again after the click, so the next row() call sees holders rebound to
        // any state the click changed.
        layout(detail.binding.rvMain);
    }

    private ArrayList<String> stored() {
        // Reads the chat's messages straight from individualTable in insertion order
        // (individualId), independent of what the screen shows.
        Cursor cursor = db.getReadableDatabase().rawQuery("SELECT individualMessage FROM individualTable WHERE mainIdIndividual = ? ORDER BY individualId", new String[]{String.valueOf(chatId)});
        ArrayList<String> messages = new ArrayList<>();
        while (cursor.moveToNext()) {
            messages.add(cursor.getString(0));
        }
        cursor.close();
        return messages;
    }

    @Test
    public void showsTheMessagesOldestFirstWithTheDeletedOneMarkedAndResetsUnread() {
        String[] messages = {"first", "second", "third"};
        store(messages);
        // Marks a message of the chat as deleted before launch; the checks below expect the last
        // row, index 2, to carry the orange corner and row 0 to carry none.
        db.markIndividualDeleted(String.valueOf(chatId));
        launch();

        assertEquals("Anna", detail.binding.topbartext.getText().toString());
        for (int i = 0; i < 3; i++) {
            assertEquals(messages[i], ((TextView) row(i).findViewById(R.id.tv_text_individual)).getText().toString());
        }
        // The stored time 14:05:09 is expected to show as 02:05:PM: a 12-hour hour, the minutes
        // and an AM/PM marker.
        assertEquals("02:05:PM", ((TextView) row(0).findViewById(R.id.tv_time_individual)).getText().toString());
        ImageView corner = row(2).findViewById(R.id.msg_corner);
        assertEquals(R.drawable.msg_corner_orange, shadowOf(corner.getDrawable()).getCreatedFromResId());
        assertEquals(null, ((ImageView) row(0).findViewById(R.id.msg_corner)).getDrawable());
        // The value given to updateMain when storing must be back to 0 once the screen has opened.
        assertEquals(0, db.getMainCounter((int) chatId));
    }

    /** Stores the three messages, the last one deleted and the middle one with a date in another form. */
    private void storeWithDeletedAndOddDate(String... messages) {
        store(messages);
        db.markIndividualDeleted(String.valueOf(chatId));
        // Only the middle message's date is rewritten into a dotted form. The row is matched by
        // its text, so the stored messages must differ.
        db.getWritableDatabase().execSQL("UPDATE individualTable SET individualDate = ? WHERE individualMessage = ?",
                new Object[]{"16.12.2026", messages[1]});
    }

    /** Binds one new row to the deleted message and then reuses it for the first, normal one. */
    private static ImageView cornerOfAReusedRow(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder reused = adapter.onCreateViewHolder(list, 0);
        // Binding position 2 first sets the deleted-message corner; the bind of position 0 on the
        // same holder must then clear it, which the callers check with assertNull.
        adapter.onBindViewHolder(reused, 2);
        adapter.onBindViewHolder(reused, 0);
        return reused.itemView.findViewById(R.id.msg_corner);
    }

    @Test
    public void eachRowShowsItsOwnLongPressAndCornerAndADateInAnotherFormKeepsTheRow() {
        storeWithDeletedAndOddDate("first", "second", "third");
        launch();
        // The middle row still shows its text even though its date has the other form.
        assertEquals("second", ((TextView) row(1).findViewById(R.id.tv_text_individual)).getText().toString());

        ActivityChatDetail.chatListData.get(0).isLongPressed = true;
        // The flag is set on the static list, so the adapter is notified and the list laid out
        // again before the rows are read.
        detail.adapter.notifyDataSetChanged();
        layout(detail.binding.rvMain);
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.iv_chat_selected_icon).getVisibility());
        // Only the row whose item is long-pressed shows the selected icon; row 2 stays GONE.
        assertEquals(View.GONE, row(2).findViewById(R.id.iv_chat_selected_icon).getVisibility());

        assertNull(cornerOfAReusedRow(detail.binding.rvMain).getDrawable());
    }

    @Test
    public void searchRowsShowTheirOwnLongPressAndCornerAndTheShownCancelEndsSelection() {
        storeWithDeletedAndOddDate("hello one", "hello two", "hello three");
        launch();
        // Both flags are set on chatListData before the search opens. The search rows below must
        // show them, and cancel in the search must clear them on this same list.
        ActivityChatDetail.chatListData.get(0).isLongPressed = true;
        ActivityChatDetail.chatListData.get(0).isChecked = true;
        detail.binding.searchBtn.performClick();
        // The search screen is built from the intent the search button started, so it gets
        // whatever extras the detail screen put on it.
        ChatSearchActivity search = Robolectric.buildActivity(ChatSearchActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();

        // Setting the text is enough to filter; the results are read from the screen's static list
        // field without any further action.
        ChatSearchActivity.searchEditText.setText("hello");
        RecyclerView list = ChatSearchActivity.searchRecyclerView;
        layout(list);
        assertEquals("hello two", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_text_individual)).getText().toString());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_chat_selected_icon).getVisibility());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_chat_selected_icon).getVisibility());
        assertNull(cornerOfAReusedRow(list).getDrawable());

        // The bar is made visible by hand so the test can check that cancel hides it again.
        search.findViewById(R.id.deletion_bar).setVisibility(View.VISIBLE);
        search.findViewById(R.id.cancel_deletion).performClick();
        assertEquals(View.GONE, search.findViewById(R.id.deletion_bar).getVisibility());
        assertFalse(ActivityChatDetail.chatListData.get(0).isChecked);
        assertFalse(ActivityChatDetail.chatListData.get(0).isLongPressed);
    }

    @Test
    public void selectionChecksTheBoxWhenAllAreCheckedAndDeleteRemovesTheChosenMessages() {
        open("m1", "m2", "m3");

        // The long press on row 0 starts selection and shows the deletion bar.
        row(0).performLongClick();
        layout(detail.binding.rvMain);
        assertEquals(View.VISIBLE, detail.binding.deletionBar.getVisibility());
        // After the long press on row 0, taps on rows 2 and 1 check all three rows, so the header
        // checkbox turns checked. The second tap on row 1 unchecks it again, leaving m1 and m3
        // chosen.
        tap(2);
        tap(1);
        assertTrue(detail.binding.checkbox.isChecked());
        tap(1);

        // Delete opens a popup menu. Its delete item is clicked through the shadow's listener, and
        // the positive button of the confirming dialog carries out the removal.
        detail.binding.delete.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.delete));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idled so any work the deletion posted runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // Of m1, m2 and m3 only the unchosen m2 is left, in the table and in chatListData, and the
        // screen leaves selection mode with the top bar back.
        assertEquals(1, stored().size());
        assertEquals("m2", stored().get(0));
        assertEquals(1, ActivityChatDetail.chatListData.size());
        assertEquals(View.GONE, detail.binding.deletionBar.getVisibility());
        assertEquals(View.VISIBLE, detail.binding.topbar.getVisibility());
    }

    @Test
    public void cancelEndsSelectionAndALongPressStartsItAgain() {
        open("m1", "m2");
        row(0).performLongClick();
        layout(detail.binding.rvMain);

        // Cancel must hide the deletion bar and uncheck the row the long press had checked.
        detail.binding.cancelDeletion.performClick();
        layout(detail.binding.rvMain);
        assertEquals(View.GONE, detail.binding.deletionBar.getVisibility());
        assertFalse(ActivityChatDetail.chatListData.get(0).isChecked);

        // A new long press after cancel must start selection again and check the pressed row, here
        // row 1.
        row(1).performLongClick();
        assertEquals(View.VISIBLE, detail.binding.deletionBar.getVisibility());
        assertTrue(ActivityChatDetail.chatListData.get(1).isChecked);
    }

    @Test
    public void messageSearchFiltersIgnoringCaseAndATapReturnsToTheMessage() {
        // Two of the three messages contain hello in different cases, and one does not contain it
        // at all.
        open("Hello there", "bye", "HELLO again");
        detail.binding.searchBtn.performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChatSearchActivity.class.getName(), next.getComponent().getClassName());
        ChatSearchActivity search = Robolectric.buildActivity(ChatSearchActivity.class, next).setup().get();

        // A query with no match shows the no-results text.
        ChatSearchActivity.searchEditText.setText("zzz");
        assertEquals(View.VISIBLE, ChatSearchActivity.noResultsText.getVisibility());
        // hello matches Hello there and HELLO again but not bye, so two rows remain, with HELLO
        // again second.
        ChatSearchActivity.searchEditText.setText("hello");
        layout(ChatSearchActivity.searchRecyclerView);
        assertEquals(2, ChatSearchActivity.searchRecyclerView.getAdapter().getItemCount());
        View second = ChatSearchActivity.searchRecyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("HELLO again", ((TextView) second.findViewById(R.id.tv_text_individual)).getText().toString());

        // Tapping a result finishes the search and leaves the tapped text in Paper under
        // position_text.
        second.performClick();
        assertTrue(search.isFinishing());
        assertEquals("HELLO again", Paper.book().read("position_text"));

        // On resume the detail screen takes the text into clickedText and deletes the key, so a
        // returned text is used only once.
        controller.pause().resume();
        assertEquals("HELLO again", detail.clickedText);
        assertFalse(Paper.book().contains("position_text"));
    }
}
