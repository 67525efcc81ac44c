/*
 * Checks the chat title search under Robolectric, whose chat list comes from the chats a
 * ChatsFragment loaded out of RecoveryDatabase. Each test that needs chats inserts them, attaches
 * a ChatsFragment to a bare FragmentActivity with commitNow so it is attached right away, and only
 * then builds ChatTitleSearchActivity. The search's input field, result list and chat list are
 * static fields, which the tests read directly. The tests cover case-insensitive filtering and
 * opening a chat, carrying over a long press made on the chats page, closing with no chats loaded,
 * and the select-all toggle in the menu.
 */
package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

import app.chats.ChatsFragment;
import storage.db.RecoveryDatabase;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;

/**
 * Chat title search over the chats the chats page loaded from RecoveryDatabase.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatTitleSearchTest {
    @Test
    public void typingFiltersChatsByNameAndATapOpensTheChat() {
        RecoveryDatabase db = new RecoveryDatabase(RuntimeEnvironment.getApplication());
        // insertMain returns the new row id, kept here to check the ID extra of the chat that gets
        // opened.
        long anna = db.insertMain("Anna", "hi", "2026-12-16  ", "14:05:09", " ", "com.whatsapp");
        db.insertMain("Bob", "yo", "2026-12-16  ", "13:00:00", " ", "com.whatsapp");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment must be attached before the search screen is built, because the search
        // takes its chats from what the fragment loaded.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ChatsFragment()).commitNow();
        ChatTitleSearchActivity search = Robolectric.buildActivity(ChatTitleSearchActivity.class).setup().get();

        // Mixed-case aNN still matches the first chat's name and not the second's, so the match
        // ignores case and looks inside the name.
        ChatTitleSearchActivity.searchEditText.setText("aNN");
        ChatDetailTest.layout(ChatTitleSearchActivity.searchRecyclerView);
        assertEquals(View.VISIBLE, ChatTitleSearchActivity.searchRecyclerView.getVisibility());
        assertEquals(1, ChatTitleSearchActivity.searchRecyclerView.getAdapter().getItemCount());
        View row = ChatTitleSearchActivity.searchRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Anna", ((TextView) row.findViewById(R.id.tv_chatname)).getText().toString());

        row.performClick();
        // Idled so work posted by the tap has run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(ActivityChatDetail.class.getName(), next.getComponent().getClassName());
        // The ID extra is the chat's row id as a string, the same form ChatDetailTest passes.
        assertEquals(String.valueOf(anna), next.getStringExtra("ID"));
    }

    @Test
    public void aChatLongPressedOnTheChatsPageIsTheOnlyOneMarkedInTheSearch() {
        RecoveryDatabase db = new RecoveryDatabase(RuntimeEnvironment.getApplication());
        db.insertMain("Anna", "hi", "2026-12-16  ", "14:05:09", " ", "com.whatsapp");
        db.insertMain("Hanna", "yo", "2026-12-16  ", "13:00:00", " ", "com.whatsapp");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatsFragment chats = new ChatsFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, chats).commitNow();
        // Lays out the fragment's list so the view holder the long press below needs exists.
        ChatDetailTest.layout(chats.binding.recycler);
        // Rows are newest first, so Anna is the first.
        chats.binding.recycler.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // Built after the long press, so the search starts from the selection state it left
        // behind.
        Robolectric.buildActivity(ChatTitleSearchActivity.class).setup();

        // nna occurs in both chat names, giving two rows; only the long-pressed chat may show the
        // selected icon.
        ChatTitleSearchActivity.searchEditText.setText("nna");
        ChatDetailTest.layout(ChatTitleSearchActivity.searchRecyclerView);
        assertEquals(2, ChatTitleSearchActivity.searchRecyclerView.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            View row = ChatTitleSearchActivity.searchRecyclerView.findViewHolderForAdapterPosition(i).itemView;
            String name = ((TextView) row.findViewById(R.id.tv_chatname)).getText().toString();
            // The row's name is the assertion message, so a failure says which row was wrong.
            assertEquals(name, name.equals("Anna") ? View.VISIBLE : View.GONE, row.findViewById(R.id.iv_chat_selected_icon).getVisibility());
        }
    }

    @Test
    public void withNoChatsLoadedYetTheCloseButtonStillWorks() {
        // Both static lists are cleared to model a search opened before any chats were loaded; the
        // screen must still build, and its close button must still finish it.
        ChatsFragment._chats = null;
        ChatTitleSearchActivity.allChats = null;
        ChatTitleSearchActivity search = Robolectric.buildActivity(ChatTitleSearchActivity.class).setup().get();

        search.findViewById(R.id.closeSearch).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void theMenuSelectsAllChatsAndThenClearsThem() {
        RecoveryDatabase db = new RecoveryDatabase(RuntimeEnvironment.getApplication());
        db.insertMain("Anna", "hi", "2026-12-16  ", "14:05:09", " ", "com.whatsapp");
        db.insertMain("Bob", "yo", "2026-12-16  ", "13:00:00", " ", "com.whatsapp");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ChatsFragment()).commitNow();
        ChatTitleSearchActivity search = Robolectric.buildActivity(ChatTitleSearchActivity.class).setup().get();
        // Opens the more-options popup; its first item must be titled select all.
        search.findViewById(R.id.more_options).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(search.getString(R.string.select_all), menu.getMenu().getItem(0).getTitle().toString());

        // The same first item acts as a toggle: the first click sets check on both chats.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        assertEquals(2, ChatTitleSearchActivity.allChats.stream().filter(c -> c.check).count());

        // The second click on that item clears check on both chats again.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        assertEquals(0, ChatTitleSearchActivity.allChats.stream().filter(c -> c.check).count());
    }
}
