/*
 * Shows the stored messages of one conversation. onCreate checks the layout, clears the
 * conversation's counter in mainTable, and copies its individualTable rows into the shared static
 * chatListData, which it hands to a ChatAdapter on the RecyclerView. onResume then scrolls to a
 * message whose text was left in the Paper store under "position_text". Two adapter callbacks show
 * the deletion bar and tick the select-all checkbox. exitSelectionMode undoes both and is reached
 * from the adapter's cancel callback and from back presses. Ads load only while the "purchase"
 * preference is false.
 */
package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ChatAdapter;
import app.chats.ChatsFragment;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import app.listeners2.AdClickCallback;
import app.listeners2.ChatDetailClickListener;
import app.listeners2.ChatSwitchClickListener;
import app.listeners2.SelectAllClickListener;
import app.listeners2.NativeAdLoadedListener;
import app.listeners2.OpenSearchClickListener;
import androidx.appcompat.app.AppCompatActivity;
import storage.db.RecoveryDatabase;
import app.databinding.ActivityChatDetailBinding;
import app.listeners.MultiActionClickListener;
import app.consent.PreferenceStore;
import kotlin.Unit;

import com.google.android.gms.internal.ads.aj;

import io.paperdb.Paper;

import java.util.ArrayList;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.App;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.SingleChatModel;

public final class ActivityChatDetail extends AppCompatActivity implements ChatAdapter.CancelDeleteListener {
    public ActivityChatDetailBinding binding;
    public RecoveryDatabase dbHelper;
    public Cursor cursor;
    /**
     * Because the list is static, it outlives this activity. onCreate replaces it with a fresh
     * list each time, and onResume and exitSelectionMode read whichever list is current.
     */
    public static ArrayList<SingleChatModel> chatListData = new ArrayList<>();
    public ChatAdapter adapter;
    /**
     * Holds the "ID" intent extra as text. It is parsed as an int for the counter update and bound
     * as text for the message query.
     */
    public String chatId = "";
    /**
     * Set only in onCreate: true when every loaded row is already checked. It keeps its default
     * false when no rows load.
     */
    public boolean allSelected;
    /**
     * Holds the text read from "position_text" in onResume, or the literal "null" when nothing was
     * stored.
     */
    public String clickedText = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so every child can be checked before the root is cast and
        // passed to setContentView.
        View view = getLayoutInflater().inflate(R.layout.activity_chat, null, false);
        // Every view of the layout must be present; the first missing one is reported below.
        int id = R.id.back_btn;
        // A break from this labelled block skips the success path and lands on the throw, with id
        // still naming the view that was null.
        missingId:
        {
            ImageView backBtn = (ImageView) aj.n(view, R.id.back_btn);
            if (backBtn == null) break missingId;
            id = R.id.banner_constraint;
            ConstraintLayout bannerConstraint = (ConstraintLayout) aj.n(view, R.id.banner_constraint);
            if (bannerConstraint == null) break missingId;
            id = R.id.cancel_deletion;
            ImageView cancelDeletion = (ImageView) aj.n(view, R.id.cancel_deletion);
            if (cancelDeletion == null) break missingId;
            id = R.id.checkbox;
            CheckBox checkbox = (CheckBox) aj.n(view, R.id.checkbox);
            if (checkbox == null) break missingId;
            id = R.id.delete;
            ImageView delete = (ImageView) aj.n(view, R.id.delete);
            if (delete == null) break missingId;
            id = R.id.deletion_bar;
            LinearLayoutCompat deletionBar = (LinearLayoutCompat) aj.n(view, R.id.deletion_bar);
            if (deletionBar == null) break missingId;
            id = R.id.rv_main;
            RecyclerView rvMain = (RecyclerView) aj.n(view, R.id.rv_main);
            if (rvMain == null) break missingId;
            id = R.id.searchBtn;
            ImageView searchBtn = (ImageView) aj.n(view, R.id.searchBtn);
            if (searchBtn == null) break missingId;
            id = R.id.topbar;
            LinearLayout topbar = (LinearLayout) aj.n(view, R.id.topbar);
            if (topbar == null) break missingId;
            id = R.id.topbartext;
            TextView topbartext = (TextView) aj.n(view, R.id.topbartext);
            if (topbartext == null) break missingId;

            ConstraintLayout root = (ConstraintLayout) view;
            binding = new ActivityChatDetailBinding(root, backBtn, bannerConstraint, cancelDeletion, checkbox, delete,
                    deletionBar, rvMain, searchBtn, topbar, topbartext);
            setContentView(root);
            aj.m(this, "ChatDetail_Screen");

            // String.valueOf turns a missing extra into the text "null". Integer.parseInt then
            // throws NumberFormatException outside any try, and onCreate ends there.
            chatId = String.valueOf(getIntent().getStringExtra("ID"));
            String chatName = String.valueOf(getIntent().getStringExtra("NAME"));
            binding.topbartext.setText(chatName);

            dbHelper = new RecoveryDatabase(this);
            int mainId = Integer.parseInt(chatId);
            try {
                SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("mainCounter", Integer.valueOf(0));
                // Resets mainCounter to 0 for this conversation's row. The id goes into the where
                // clause as the parsed int, and any database error is swallowed so the screen
                // still opens.
                writableDatabase.update("mainTable", values, "mainId=" + mainId, null);
            } catch (Exception ignored) {
            }

            if (dbHelper != null) {
                try {
                    // Returns this conversation's rows in ascending individualId order, with the
                    // id bound as a query argument. On failure cursor stays null and the list
                    // stays empty.
                    cursor = dbHelper.getWritableDatabase().rawQuery(
                            "select * from individualTable WHERE mainIdIndividual = ?  ORDER BY  individualId ASC ",
                            new String[]{chatId});
                } catch (Exception e) {
                    cursor = null;
                }
            }
            // Replaced before filling so rows from a previously opened conversation don't remain
            // in the static list.
            chatListData = new ArrayList<>();
            // When "purchase" is false, a native ad load starts with listeners that receive this
            // activity. Otherwise the banner area is hidden.
            if (!PreferenceStore.getInstance(this).getBoolean("purchase", false)) {
                AdLoader.Builder builder = new AdLoader.Builder(this, App.bannerAdUnitId);
                builder.forNativeAd(new NativeAdLoadedListener(this));
                builder.withAdListener(new AdClickCallback(this));
                // Native ad options are handed straight to the loader's delegate.
                builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
                builder.build().loadAd(new AdRequest.Builder().build());
            } else {
                if (binding.bannerConstraint != null) {
                    binding.bannerConstraint.setVisibility(View.GONE);
                }
            }

            // With no rows, adapter stays null and the RecyclerView gets no adapter, which is why
            // exitSelectionMode checks adapter for null.
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    // Column order differs from the constructor's parameter order: the model
                    // receives columns 0, 1, 2, 3, 7, 4, 5, 6, so column 7 becomes the date and
                    // column 4 the time.
                    while (cursor.moveToNext()) {
                        String iId, iMainId, iName, iMessage, iDate, iTime, iStatus, iGroup;

                        iId = cursor.getString(0);
                        iMainId = cursor.getString(1);
                        iName = cursor.getString(2);
                        iMessage = cursor.getString(3);
                        iDate = cursor.getString(7);
                        iTime = cursor.getString(4);
                        iStatus = cursor.getString(5);
                        iGroup = cursor.getString(6);

                        SingleChatModel model = new SingleChatModel(iId, iMainId, iName, iMessage, iDate, iTime, iStatus, iGroup);
                        chatListData.add(model);
                    }
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    int size = chatListData.size();
                    // Stops at the first unchecked row. For example, flags [true, false, true] end
                    // with allSelected false after two steps; it is true only when the loop
                    // reaches the end with every row checked.
                    for (int i = 0; i < size; i++) {
                        if (!chatListData.get(i).isChecked) {
                            allSelected = false;
                            break;
                        }
                        allSelected = true;
                    }
                    binding.rvMain.setHasFixedSize(true);
                    binding.rvMain.setLayoutManager(layoutManager);
                    // The first callback shows the deletion bar on true and hides it on false. The
                    // second copies its value into the select-all checkbox. Both return
                    // Unit.INSTANCE to fit the adapter's Kotlin function types.
                    adapter = new ChatAdapter(this, chatListData, this, selected -> {
                        binding.deletionBar.setVisibility((Boolean) selected ? View.VISIBLE : View.GONE);
                        return Unit.INSTANCE;
                    }, isSelected -> {
                        binding.checkbox.setChecked((Boolean) isSelected);
                        return Unit.INSTANCE;
                    });
                    // Targets the last row, at count minus one; for example, 12 rows give position
                    // 11.
                    binding.rvMain.scrollToPosition(cursor.getCount() - 1);

                    binding.rvMain.setAdapter(adapter);
                }
                // Closed once the rows are copied, since the adapter works from chatListData and
                // not from the cursor.
                cursor.close();
            }

            binding.backBtn.setOnClickListener(new ChatDetailClickListener(0, this));
            binding.cancelDeletion.setOnClickListener(new ChatSwitchClickListener(0, this));
            binding.searchBtn.setOnClickListener(new OpenSearchClickListener(this));
            binding.delete.setOnClickListener(new SelectAllClickListener(0, this));
            binding.checkbox.setOnClickListener(new MultiActionClickListener(1, this));
            return;
        }
        // Reached only through a break above. getResourceName turns the last assigned id into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The read falls back to "null" when the key is absent, and String.valueOf also maps a
        // stored null to "null", so that text means there is no pending jump.
        clickedText = String.valueOf(Paper.book().read("position_text", "null"));
        // Deleting the key right after reading makes the jump happen once, not on every later
        // resume.
        Paper.book().delete("position_text");
        if (!clickedText.equals("null")) {
            Log.d("clicked string", "onCreate: " + clickedText);
            int size = chatListData.size();
            // Every matching row is scrolled to in turn, so with duplicate texts the last match
            // wins; matches at 2 and 9 end at position 9.
            for (int i = 0; i < size; i++) {
                if (clickedText.equals(chatListData.get(i).story)) {
                    Log.d("clicked string", "onCreate: " + i + "\n" + clickedText + "\n" + chatListData.get(i).story);
                    binding.rvMain.scrollToPosition(i);
                }

            }

        }
    }

    @Override
    public final void onCancelDelete() {
        exitSelectionMode();
    }

    public final void exitSelectionMode() {

        binding.checkbox.setChecked(false);
        binding.deletionBar.setVisibility(View.GONE);
        binding.topbar.setVisibility(View.VISIBLE);

        // Clears the flag on every row of the static list. notifyDataSetChanged then rebinds all
        // rows, because any number of them may have changed.
        int size = chatListData.size();
        for (int i = 0; i < size; i++) {
            chatListData.get(i).isChecked = false;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Selection mode of the message rows is kept in ChatsFragment's statics (ChatLongClickListener),
        // so leaving it here resets them too, or the next long press would be ignored.
        ChatsFragment.selectionMode = false;
        ChatsFragment.selectedCount = 0;

    }

    @Override
    public final void onBackPressed() {
        // A visible deletion bar marks selection mode. The first back press only leaves selection,
        // and a second press closes the screen.
        if (binding.deletionBar.getVisibility() == View.VISIBLE) {
            exitSelectionMode();
        } else {
            super.onBackPressed();
        }
    }
}
