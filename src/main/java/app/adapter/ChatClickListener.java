/*
 * Handles a tap on one row of the chat list that ChatListAdapter binds, where a new listener is
 * made on each bind with the row position, the holder and the chat id. In selection mode the tap
 * flips the chat's check flag, swaps the row's selected and chat icons and adjusts the shared
 * ChatsFragment.selectedCount. Once no chat is checked, it asks the ChatsFragment to clear its
 * selection and turns selection mode off. Otherwise it builds an ActivityChatDetail intent and
 * either starts it here or passes it to MainActivity.Companion.showAdThenStart, depending on
 * Splash.interstitialAd. A position past the end of the current list is treated as a row that has
 * gone.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.aj;
import com.google.android.gms.internal.ads.i_2;

import java.util.ArrayList;
import java.util.List;

import app.chats.ChatsFragment;
import kotlin.jvm.internal.Intrinsics;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.MainActivity;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.Splash;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.ActivityChatDetail;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.AllChatsModel;

public final class ChatClickListener implements View.OnClickListener {
    /**
     * Position captured when the row was bound; it is not refreshed if the list changes later,
     * which is why onClick checks it against the list size.
     */
    public final int position;
    public final ChatListAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    /**
     * Id of the bound chat, sent to the detail screen as the ID extra.
     */
    public final String chatId;

    public ChatClickListener(int position, ChatListAdapter adapter, RecyclerView.ViewHolder holder, String chatId) {
        this.position = position;
        this.adapter = adapter;
        this.holder = holder;
        this.chatId = chatId;
    }

    @Override
    public final void onClick(View v) {
        ChatListAdapter outer = this.adapter;

        // Each check throws if the captured value is null, so a listener built with a null
        // adapter, holder or id fails on the first tap.
        Intrinsics.checkNotNullParameter(outer, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(chatId, "$ID");

        ArrayList<AllChatsModel> chatList = outer.chats;
        Intrinsics.checkNotNull(chatList);
        // The list may have shrunk since binding; e.g. a listener bound at position 5 on a list
        // that now holds 5 chats goes straight to notifyItemRemoved(5).
        if (position < chatList.size()) {
            if (ChatsFragment.selectionMode) {
                ArrayList<AllChatsModel> selectionList = outer.chats;
                Intrinsics.checkNotNull(selectionList);

                AllChatsModel selectedChat = selectionList.get(position);

                ArrayList<AllChatsModel> toggleList = outer.chats;
                Intrinsics.checkNotNull(toggleList);
                // selectedChat and toggleList.get(position) are the same object, so this inverts
                // its check flag in place.
                selectedChat.check = !toggleList.get(position).check;
                ArrayList<AllChatsModel> stateList = outer.chats;
                Intrinsics.checkNotNull(stateList);
                boolean isChecked = stateList.get(position).check;
                // The cast holds because ChatListAdapter.onCreateViewHolder only creates
                // ChatViewHolder instances.
                ChatListAdapter.ChatViewHolder chatViewHolder = (ChatListAdapter.ChatViewHolder) holder;
                boolean anyChecked = false;
                ImageView selectorVIew = chatViewHolder.selectedIcon;
                ImageView imageView = chatViewHolder.chatIcon;
                if (isChecked) {
                    if (selectorVIew != null) {
                        selectorVIew.setVisibility(View.VISIBLE);
                    }
                    if (imageView != null) {
                        imageView.setVisibility(View.INVISIBLE);
                    }
                    // selectedCount is static and shared with ChatsFragment and moves by one per
                    // tap, e.g. tapping an unchecked chat with 2 already selected makes it 3,
                    // while tapping a checked one makes it 1.
                    ChatsFragment.selectedCount += 1;
                } else {
                    if (selectorVIew != null) {
                        selectorVIew.setVisibility(View.INVISIBLE);
                    }
                    if (imageView != null) {
                        imageView.setVisibility(View.VISIBLE);
                    }
                    ChatsFragment.selectedCount -= 1;

                }
                ArrayList<AllChatsModel> countList = outer.chats;
                Intrinsics.checkNotNull(countList);
                int size = countList.size();
                // The whole list is scanned instead of reading selectedCount, so leaving selection
                // mode depends only on the check flags.
                for (int i = 0; i < size; i++) {
                    ArrayList<AllChatsModel> itemList = outer.chats;
                    Intrinsics.checkNotNull(itemList);

                    if (itemList.get(i).check != false) {
                        anyChecked = true;
                    }
                }
                // no chat is selected any more: let the chats fragment leave selection mode
                if (!anyChecked) {
                    List<Fragment> fragments = null;
                    // The adapter's context must be a FragmentActivity here; any other Context
                    // type makes this cast throw ClassCastException.
                    FragmentActivity fragmentActivity = (FragmentActivity) outer.context;
                    if (fragmentActivity != null) {
                        FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                        if (supportFragmentManager != null) {
                            fragments = supportFragmentManager.getFragments();
                        }
                    }
                    // Throws if the context was null or gave no fragment manager.
                    Intrinsics.checkNotNull(fragments);
                    for (Fragment fragment : fragments) {
                        if (fragment instanceof ChatsFragment) {
                            ((ChatsFragment) fragment).clearSelection();
                            break;
                        }
                    }
                    // anyChecked is always false at this point, so selection mode is switched off
                    // after the fragment has cleared its selection.
                    ChatsFragment.selectionMode = anyChecked;
                    return;
                }
            } else {
                Context context = outer.context;
                Intrinsics.checkNotNull(context);

                // Hands the context, the key savedPosition and the tapped position to i_2.i before
                // the detail screen is opened.
                i_2.i(context, "savedPosition", position);
                Context app = outer.context;
                Intent intent = new Intent(app, ActivityChatDetail.class);
                ArrayList<AllChatsModel> detailList = outer.chats;
                AllChatsModel chat = detailList != null ? detailList.get(position) : null;
                Intrinsics.checkNotNull(chat);

                intent.putExtra("NAME", chat.name);
                intent.putExtra("ID", chatId);
                // With this flag the intent can be started from any Context, including the
                // adapter's plain context used below.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // With Splash.interstitialAd set, the detail screen starts first and
                // SplashAdHelper.showInterstitialIfAllowed runs afterwards on the adapter's
                // activity; otherwise starting is left to MainActivity.Companion.showAdThenStart.
                // Both paths increment aj.B once and need a non-null adapter activity.
                if (Splash.interstitialAd != null) {
                    context.startActivity(intent);
                    aj.B++;
                    Activity activity = outer.activity;
                    Intrinsics.checkNotNull(activity);
                    Splash.SplashAdHelper.INSTANCE.showInterstitialIfAllowed(activity);
                } else {
                    aj.B++;
                    Activity activity = outer.activity;
                    Intrinsics.checkNotNull(activity);
                    MainActivity.Companion.showAdThenStart(activity, intent);
                }
            }
        } else {
            // The tapped position is past the end of the list, so the adapter is told that the
            // item was removed.
            outer.notifyItemRemoved(position);
        }
    }
}
