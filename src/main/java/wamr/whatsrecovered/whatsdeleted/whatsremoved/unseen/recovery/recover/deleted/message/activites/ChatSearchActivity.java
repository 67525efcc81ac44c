/*
 * Lets the user search one chat's messages by text. onCreate inflates the layout, rejects it if a
 * required view is absent, and takes the message list from ActivityChatDetail.chatListData into
 * the static chatList. Each text change filters chatList by a case-insensitive substring match on
 * each message's story, then rebuilds the adapter through showResults. Views, the list and the
 * adapter live in fields that the listeners read later, so each listener works on whatever
 * showResults installed last. The cancel-deletion button leaves selection mode by clearing the
 * long-press and check flags on every message.
 */
package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.aj;

import androidx.appcompat.app.AppCompatActivity;

import databinding.ChatSearchBinding;

import app.adapter.ChatSearchAdapter;

import java.util.ArrayList;
import java.util.Locale;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.SingleChatModel;

public class ChatSearchActivity extends AppCompatActivity {
    /**
     * These static fields outlive the activity instance and are overwritten on each onCreate, so
     * other classes can reach the current search views and list through them.
     */
    public static AppCompatEditText searchEditText;
    public static RecyclerView searchRecyclerView;
    /**
     * This is the same list object as ActivityChatDetail.chatListData, not a copy, so flag changes
     * made here are visible through that field too.
     */
    public static ArrayList<SingleChatModel> chatList;
    public static TextView noResultsText;
    public static TextView searchHereText;

    public ChatSearchBinding binding;
    /**
     * Replaced on every showResults call; the cancel and text listeners always use the adapter
     * installed most recently.
     */
    public ChatSearchAdapter adapter;

    public ImageView closeButton;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate the layout for the binding and make sure every required view is present
        View rootView = getLayoutInflater().inflate(R.layout.activity_chat_search, null, false);
        setContentView(rootView);
        ImageView cancelDeletion = (ImageView) aj.n(rootView, R.id.cancel_deletion);
        CheckBox checkbox = (CheckBox) aj.n(rootView, R.id.checkbox);
        LinearLayoutCompat deletionBar = (LinearLayoutCompat) aj.n(rootView, R.id.deletion_bar);
        // Zero means every lookup succeeded; the else-if chain reports only the first missing
        // view, in this fixed order.
        int missingId = 0;
        if (cancelDeletion == null) {
            missingId = R.id.cancel_deletion;
        } else if (checkbox == null) {
            missingId = R.id.checkbox;
        } else if (aj.n(rootView, R.id.closeSearch) == null) {
            missingId = R.id.closeSearch;
        } else if (aj.n(rootView, R.id.delete) == null) {
            missingId = R.id.delete;
        } else if (deletionBar == null) {
            missingId = R.id.deletion_bar;
        } else if (aj.n(rootView, R.id.no_search_results_found_text) == null) {
            missingId = R.id.no_search_results_found_text;
        } else if (aj.n(rootView, R.id.searchBar) == null) {
            missingId = R.id.searchBar;
        } else if (aj.n(rootView, R.id.searchEditText) == null) {
            missingId = R.id.searchEditText;
        } else if (aj.n(rootView, R.id.search_here_text) == null) {
            missingId = R.id.search_here_text;
        } else if (aj.n(rootView, R.id.search_RV) == null) {
            missingId = R.id.search_RV;
        }
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(missingId)));
        }
        // The binding only holds the three selection-bar views; the search views are found
        // separately below.
        binding = new ChatSearchBinding(cancelDeletion, checkbox, deletionBar);

        aj.m(this, "ChatSearch_Screen");

        // These lookups only work because setContentView above has already attached rootView.
        searchEditText = findViewById(R.id.searchEditText);
        searchRecyclerView = findViewById(R.id.search_RV);
        noResultsText = findViewById(R.id.no_search_results_found_text);
        searchHereText = findViewById(R.id.search_here_text);
        closeButton = findViewById(R.id.closeSearch);
        // Focusing the box and asking for the soft keyboard lets the user type as soon as the
        // screen opens.
        searchEditText.requestFocus();

        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);

        if (ActivityChatDetail.chatListData != null || ActivityChatDetail.chatListData.size() != 0) {
            chatList = ActivityChatDetail.chatListData;
        }
        // The first call leaves the "search here" prompt visible and the list hidden, even though
        // the adapter holds every message.
        showResults(chatList);

        Log.d("simpleWhatsAppLists size", "onCreate: " + ActivityChatDetail.chatListData.size());

        // Leaves selection mode: it unticks the select-all checkbox, hides the deletion bar and
        // clears both flags on every message.
        binding.cancelDeletion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.checkbox.setChecked(false);

                binding.deletionBar.setVisibility(View.GONE);

                if (ChatSearchActivity.chatList != null) {

                    for (int i = 0; i < ChatSearchActivity.chatList.size(); i++) {
                        ChatSearchActivity.chatList.get(i).isLongPressed = false;
                        ChatSearchActivity.chatList.get(i).isChecked = false;
                    }
                }
                // The redraw is needed so rows stop showing their selected or long-pressed state.
                adapter.notifyDataSetChanged();

            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both sides are lowercased with the default locale, so typing "Hi" gives "hi",
                // which matches a story such as "Oh hi there".
                String query = s.toString().toLowerCase();
                // Clearing the text returns the screen to its prompt state with the full list in a
                // new adapter.
                if (query.isEmpty()) {
                    showResults(chatList);
                } else {
                    ArrayList<SingleChatModel> filteredList = new ArrayList<>();

                    for (SingleChatModel c : chatList) {
                        if (c.story.toLowerCase(Locale.getDefault()).contains(query)) {
                            filteredList.add(c);
                        }
                    }
                    showResults(filteredList);
                    // The new adapter's list is replaced with a fresh copy of the matches, and the
                    // query is handed to the adapter before the redraw.
                    adapter.chats = new ArrayList<>();
                    adapter.chats.addAll(filteredList);
                    adapter.searchText = query;
                    adapter.notifyDataSetChanged();
                    // Visibility must be set after showResults, because showResults always resets
                    // to the prompt state; zero matches shows the no-results text instead of the
                    // list.
                    if (filteredList.isEmpty()) {
                        searchRecyclerView.setVisibility(View.GONE);
                        noResultsText.setVisibility(View.VISIBLE);
                    } else {
                        searchRecyclerView.setVisibility(View.VISIBLE);
                        noResultsText.setVisibility(View.GONE);
                    }
                    searchHereText.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Builds a new adapter and layout manager over the given list, then always hides the list and
     * shows the prompt; callers that want results visible must change visibility afterwards.
     */
    public final void showResults(ArrayList<SingleChatModel> filteredList) {
        adapter = new ChatSearchAdapter(filteredList, ChatSearchActivity.this);
        searchRecyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        searchRecyclerView.setLayoutManager(layoutManager);
        searchRecyclerView.setHasFixedSize(true);
        searchHereText.setVisibility(View.VISIBLE);
        searchRecyclerView.setVisibility(View.GONE);
        noResultsText.setVisibility(View.GONE);
    }

}
