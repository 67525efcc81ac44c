package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites;

import static org.junit.Assert.assertEquals;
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
        long anna = db.insertMain("Anna", "hi", "2026-12-16  ", "14:05:09", " ", "com.whatsapp");
        db.insertMain("Bob", "yo", "2026-12-16  ", "13:00:00", " ", "com.whatsapp");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ChatsFragment()).commitNow();
        ChatTitleSearchActivity search = Robolectric.buildActivity(ChatTitleSearchActivity.class).setup().get();

        ChatTitleSearchActivity.searchEditText.setText("aNN");
        ChatDetailTest.layout(ChatTitleSearchActivity.searchRecyclerView);
        assertEquals(View.VISIBLE, ChatTitleSearchActivity.searchRecyclerView.getVisibility());
        assertEquals(1, ChatTitleSearchActivity.searchRecyclerView.getAdapter().getItemCount());
        View row = ChatTitleSearchActivity.searchRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Anna", ((TextView) row.findViewById(R.id.tv_chatname)).getText().toString());

        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(ActivityChatDetail.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(anna), next.getStringExtra("ID"));
    }

    @Test
    public void theMenuSelectsAllChatsAndThenClearsThem() {
        RecoveryDatabase db = new RecoveryDatabase(RuntimeEnvironment.getApplication());
        db.insertMain("Anna", "hi", "2026-12-16  ", "14:05:09", " ", "com.whatsapp");
        db.insertMain("Bob", "yo", "2026-12-16  ", "13:00:00", " ", "com.whatsapp");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ChatsFragment()).commitNow();
        ChatTitleSearchActivity search = Robolectric.buildActivity(ChatTitleSearchActivity.class).setup().get();
        search.findViewById(R.id.more_options).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(search.getString(R.string.select_all), menu.getMenu().getItem(0).getTitle().toString());

        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        assertEquals(2, ChatTitleSearchActivity.allChats.stream().filter(c -> c.check).count());

        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        assertEquals(0, ChatTitleSearchActivity.allChats.stream().filter(c -> c.check).count());
    }
}
