/*
 * Lets the user search the chat list by contact name and select chats in bulk. onCreate takes the
 * list from ChatsFragment._chats into the static allChats, shows it through showResults, and wires
 * the cancel, menu, text and close controls; every setup step sits in one try block that logs any
 * exception instead of letting it end the activity. Typing filters allChats by a case-insensitive
 * substring of each chat's name and rebuilds the adapter. The more-options button works out
 * whether every chat is checked, titles the menu to match, and hands the toggle to
 * ChatTitleMenuItemClickListener, which shares allSelected and the adapter with this activity.
 */
package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import databinding.ChatTitleSearchBinding;

import app.adapter.ChatListAdapter;

import app.chats.ChatsFragment;

import java.util.ArrayList;
import java.util.Locale;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.AllChatsModel;

public class ChatTitleSearchActivity extends AppCompatActivity {
    public static AppCompatEditText searchEditText;
    public static RecyclerView searchRecyclerView;
    /**
     * Refers to the same list as ChatsFragment._chats, so selection flags set here change those
     * same chat objects.
     */
    public static ArrayList<AllChatsModel> allChats;
    public static TextView noResultsText;
    public static TextView searchHereText;

    public ChatTitleSearchBinding binding;
    public ChatListAdapter adapter;

    public ImageView closeButton;

    /**
     * Recomputed each time the menu opens and flipped by the menu listener or reset by the cancel
     * button.
     */
    public Boolean allSelected = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            binding = ChatTitleSearchBinding.inflate(getLayoutInflater());

            setContentView(binding.rootView);
            searchEditText = findViewById(R.id.searchEditText);
            searchRecyclerView = findViewById(R.id.search_RV);
            noResultsText = findViewById(R.id.no_search_results_found_text);
            searchHereText = findViewById(R.id.search_here_text);
            closeButton = findViewById(R.id.closeSearch);
            searchEditText.requestFocus();

            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);

            // When the fragment has no chats, allChats is not reassigned and keeps the value from
            // an earlier instance, or null.
            if (ChatsFragment._chats != null && ChatsFragment._chats.size() > 0) {
                allChats = ChatsFragment._chats;
            }


            // With no chats the adapter stays null here; it is first created once the user types.
            if (ChatTitleSearchActivity.allChats != null && ChatTitleSearchActivity.allChats.size() > 0) {
                showResults(allChats);
            }

            Log.d("simpleWhatsAppLists size", "onCreate: " + (ChatsFragment._chats != null ? ChatsFragment._chats.size() : 0));

            binding.cancelDeletion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.checkbox.setChecked(false);

                    binding.deletionBar.setVisibility(View.GONE);

                    // Reset so the next menu shows "select all".
                    allSelected = false;

                    if (allChats != null) {

                        for (int i = 0; i < allChats.size(); i++) {
                            allChats.get(i).isLongPressed = false;
                            allChats.get(i).check = false;
                        }
                    }
                    adapter.notifyDataSetChanged();

                }
            });

            binding.moreOptions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Creating the instance of PopupMenu
                    PopupMenu popup = new PopupMenu(ChatTitleSearchActivity.this, binding.moreOptions);
                    // Inflating the Popup using xml file
                    popup.inflate(R.menu.chat_menu);
                    // allSelected ends true only when every chat is checked: for flags true, true,
                    // false it goes true, true, then false and stops. If allChats is null or empty
                    // it keeps its previous value.
                    if (allChats != null && allChats.size() > 0) {
                        for (int i = 0; i < allChats.size(); i++) {
                            if (allChats.get(i).check) {
                                allSelected = true;
                            } else {
                                allSelected = false;
                                break;
                            }
                        }
                    }

                    // The first menu item names the action a click will take, matching the toggle
                    // done by the listener.
                    if (allSelected)
                        popup.getMenu().getItem(0).setTitle(getApplicationContext().getString(R.string.unselect_all));
                    else {
                        popup.getMenu().getItem(0).setTitle(getApplicationContext().getString(R.string.select_all));
                    }

                    // registering popup with OnMenuItemClickListener
                    popup.setOnMenuItemClickListener(new ChatTitleMenuItemClickListener(ChatTitleSearchActivity.this));
                    popup.show();

                }
            });

            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Names that are null or empty never match; both sides use the default locale,
                    // so "ann" matches "Joanna".
                    String query = s.toString().toLowerCase();
                    if (query.isEmpty()) {
                        showResults(allChats);
                    } else {
                        ArrayList<AllChatsModel> filteredList = new ArrayList<>();

                        if (allChats != null && allChats.size() > 0) {
                            for (AllChatsModel c : allChats) {
                                if (c.name != null && !c.name.isEmpty() && c.name.toLowerCase(Locale.getDefault()).contains(query)) {

                                    try {
                                        filteredList.add(c);

                                    } catch (Exception ignoreed) {

                                    }
                                }
                            }
                        }

                        // showResults resets the view states, so the visibility chosen below must
                        // come after it; the adapter gets a fresh copy of the matches and the
                        // query.
                        showResults(filteredList);
                        adapter.chats = new ArrayList<>();
                        adapter.chats.addAll(filteredList);
                        adapter.searchText = query;
                        adapter.notifyDataSetChanged();
                        // Zero matches shows the no-results text; otherwise the list is shown, and
                        // the prompt is hidden either way.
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
                    // Closing the screen leaves allChats and the other static fields set.
                    finish();
                }
            });


        } catch (Exception e) {
            Log.d("hhbhbbhhbhbhbbh", e.getMessage().toString() + "");

        }
    }

    /**
     * Creates a new adapter and layout manager over the given list each call, then always shows
     * the prompt and hides both the list and the no-results text; the text listener changes these
     * states afterwards for a non-empty query.
     */
    public final void showResults(ArrayList<AllChatsModel> filteredList) {
        adapter = new ChatListAdapter(this, filteredList, this);
        searchRecyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        searchRecyclerView.setLayoutManager(layoutManager);
        searchRecyclerView.setHasFixedSize(true);
        searchHereText.setVisibility(View.VISIBLE);
        searchRecyclerView.setVisibility(View.GONE);
        noResultsText.setVisibility(View.GONE);
    }

}
