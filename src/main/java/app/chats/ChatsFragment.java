/*
 * Shows the recovered chats stored in the local recovery database for one of two package names as
 * a list with a multi-select mode. onCreateView inflates the layout and builds the binding,
 * onViewCreated opens the database and attaches the click listeners, and onResume queries the
 * database again and rebuilds the list and adapter on every resume. Selection state is kept in the
 * static fields and in each model's check and isLongPressed flags, which the adapter reaches
 * through the _chats list. onResume and clearSelection both reset that state. onResume reads
 * binding and database, so onCreateView and onViewCreated must have run before it.
 */
package app.chats;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.internal.ads.aj;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.regex.Pattern;

import app.databinding.AllChatsFragmentBinding;
import app.adapter.ChatsAdapter;
import app.listeners.MultiActionClickListener;
import app.listeners2.ChatDetailClickListener;
import app.listeners2.ChatSwitchClickListener;
import app.listeners2.SelectAllClickListener;
import kotlin.Unit;
import storage.db.RecoveryDatabase;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.AllChatsModel;

public final class ChatsFragment extends Fragment {

    /**
     * Static, so every instance and any other class share it; onResume and clearSelection set it
     * false, and nothing in this class sets it true.
     */
    public static boolean selectionMode;

    /**
     * Static count of selected chats, shared across instances; reset to 0 by onResume and
     * clearSelection.
     */
    public static int selectedCount;

    public AllChatsFragmentBinding binding;
    public ChatsAdapter adapter;
    /**
     * True when every chat in _chats is checked; onViewCreated computes it, and both
     * clearSelection and the adapter's end-of-selection callback clear it.
     */
    public boolean allSelected;

    /**
     * Static list of chats; onResume replaces it with a new list on every resume and builds a new
     * adapter around that list.
     */
    public static ArrayList<AllChatsModel> _chats;
    public Cursor cursor;
    /**
     * Picks which package string onResume queries; onViewCreated starts it as false.
     */
    public boolean isBusinessApp;
    /**
     * Created in onViewCreated; while it is null, onResume gets no cursor and leaves the list
     * views as they were.
     */
    public RecoveryDatabase database;

    @Override
    public final void onResume() {
        super.onResume();
        // Any exception ends the rebuild at that point and is only logged. If it happens inside
        // the loop, the adapter and views stay as they were.
        try {
            // The old cursor is only dropped here; cursors are closed at the end of the read
            // below.
            if (this.cursor != null) {
                this.cursor = null;
            }
            _chats = new ArrayList<>();
            // 8 and 0 are View.GONE and View.VISIBLE: resuming always leaves selection mode,
            // hiding the deletion bar and showing the top bar.
            binding.deletionBar.setVisibility(8);
            binding.topBar.setVisibility(0);
            selectedCount = 0;
            selectionMode = false;
            RecoveryDatabase recoveryDatabase = this.database;
            // For example, with isBusinessApp true the query is for rows of "com.whatsapp.w4b".
            this.cursor = recoveryDatabase != null ? recoveryDatabase.queryMainByPackInfo(this.isBusinessApp ? "com.whatsapp.w4b" : "com.whatsapp") : null;
            Cursor cursor = this.cursor;
            if (cursor != null) {
                View hiddenView;
                // A count of 0 shows the empty-state view; a positive count shows the recycler
                // even if every row is skipped below, which leaves it empty.
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        // Column 1 holds the URL-encoded chat name.
                        String string = cursor.getString(1);
                        String str;
                        if (string != null) {
                            // escape a '%' that does not start a valid escape sequence before decoding
                            str = Pattern.compile("%(?![0-9a-fA-F]{2})").matcher(string).replaceAll("%25");
                        } else {
                            str = null;
                        }
                        // Rows whose name is null or empty are skipped and never reach the list.
                        if (!(str == null || str.length() == 0)) {
                            // Example: "50% off" becomes "50%25 off" and decodes to "50% off";
                            // without that escape URLDecoder would throw on "% o". URLDecoder also
                            // turns '+' into a space.
                            String name = URLDecoder.decode(str, "UTF-8");
                            // The markers are replaced after decoding, so the '%' and '+' they
                            // produce are never decoded again.
                            String displayName = name.replace("<percentage>", "%").replace("<plus>", "+");
                            String string2 = cursor.getString(0);
                            String string3 = cursor.getString(2);
                            String string4 = cursor.getString(7);
                            String string5 = cursor.getString(3);
                            int i = cursor.getInt(5);
                            String string6 = cursor.getString(6);
                            // Columns go to the model in the order 0, decoded name, 2, 7, 3, 5, 6;
                            // column 7 comes before column 3, and column 5 is read as an int.
                            AllChatsModel allChatsModel = new AllChatsModel(string2, displayName, string3, string4, string5, i, string6);
                            ArrayList<AllChatsModel> arrayList = _chats;
                            if (arrayList != null) {
                                arrayList.add(allChatsModel);
                            }
                        }
                    }
                    // A new layout manager and adapter are created on every resume, bound to the
                    // freshly built list.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
                    binding.recycler.setHasFixedSize(true);
                    binding.recycler.setLayoutManager(linearLayoutManager);
                    // The adapter gets two callbacks, each taking a Boolean and returning Kotlin's
                    // Unit: the first reports selection mode turning on or off, the second the
                    // all-selected state.
                    ChatsAdapter chatsAdapter = new ChatsAdapter(requireActivity(), _chats, requireContext(), obj -> {
                        // selection mode swaps the top bar for the deletion bar
                        boolean booleanValue = (Boolean) obj;
                        if (booleanValue) {
                            binding.deletionBar.setVisibility(0);
                            binding.topBar.setVisibility(8);
                        } else {
                            binding.topBar.setVisibility(0);
                            binding.deletionBar.setVisibility(8);
                            // Leaving selection mode also clears allSelected, so it cannot stay
                            // true while no row is selected.
                            allSelected = false;
                        }
                        return Unit.INSTANCE;
                    }, obj -> {
                        boolean booleanValue = (Boolean) obj;
                        // Keeps the select-all checkbox in step with the adapter's report.
                        binding.checkbox.setChecked(booleanValue);
                        return Unit.INSTANCE;
                    });
                    this.adapter = chatsAdapter;
                    binding.recycler.setAdapter(chatsAdapter);
                    binding.recycler.setVisibility(0);
                    hiddenView = binding.noMsgs;
                } else {
                    binding.noMsgs.setVisibility(0);
                    hiddenView = binding.recycler;
                }
                // Hides whichever of the recycler or the empty-state view was not chosen above.
                hiddenView.setVisibility(8);
                // Reached only when no exception was thrown during the read.
                cursor.close();
            }
        } catch (Exception e) {
            Log.e("ChatsFragment", "rebuilding the chat list failed", e);
        }
    }

    /**
     * Leaves selection mode. The flags on every model are cleared before notifyDataSetChanged, so
     * the rows rebind with nothing checked or long-pressed; the adapter is notified only if
     * onResume has created one.
     */
    public final void clearSelection() {
        binding.checkbox.setChecked(false);
        binding.topBar.setVisibility(0);
        binding.deletionBar.setVisibility(8);
        selectionMode = false;
        this.allSelected = false;
        ArrayList<AllChatsModel> arrayList = _chats;
        if (arrayList != null) {
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                ArrayList<AllChatsModel> arrayList2 = _chats;
                arrayList2.get(i).isLongPressed = false;
                ArrayList<AllChatsModel> arrayList3 = _chats;
                arrayList3.get(i).check = false;
            }
        }
        selectedCount = 0;
        ChatsAdapter chatsAdapter = this.adapter;
        if (chatsAdapter != null) {
            chatsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        aj.m(requireActivity(), "Chat_Fragment_Screen");
        // Opened here, before the first onResume, which queries it.
        this.database = new RecoveryDatabase(requireContext());
        // Each new view starts on the non-business package.
        this.isBusinessApp = false;
        binding.whatsappTab.setOnClickListener(new ChatDetailClickListener(2, this));
        binding.businessTab.setOnClickListener(new ChatSwitchClickListener(1, this));
        binding.swipeRefresh.setOnRefreshListener(new RefreshListener(0, this));
        // allSelected ends true only when every entry of a non-empty _chats is checked. The first
        // null or unchecked entry sets it false and stops the loop. With a null or empty list it
        // keeps its previous value. Because _chats is static, the list it checks may have been
        // built by an earlier instance.
        ArrayList<AllChatsModel> arrayList = _chats;
        if (arrayList != null) {
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                ArrayList<AllChatsModel> arrayList2 = _chats;
                AllChatsModel allChatsModel = arrayList2 != null ? arrayList2.get(i) : null;
                if (allChatsModel == null || !allChatsModel.check) {
                    this.allSelected = false;
                    break;
                }
                this.allSelected = true;
            }
        }
        binding.checkbox.setOnClickListener(new SelectAllClickListener(1, this));
        binding.cancelDeletion.setOnClickListener(new MultiActionClickListener(3, this));
        binding.delete.setOnClickListener(new MoreMenuClickListener(this, view));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The inflater parameter is not used; the fragment's own inflater inflates the layout
        // without attaching it to container, and the view is returned to the framework.
        LayoutInflater layoutInflater = getLayoutInflater();
        View inflate = layoutInflater.inflate(R.layout.fragment_chats, container, false);
        // i is set to each view's id before that view is looked up. When a lookup returns null,
        // the nested checks fall through to the throw below with i naming the missing view.
        int i = R.id.cancel_deletion;
        ImageView imageView = (ImageView) aj.n(inflate, R.id.cancel_deletion);
        if (imageView != null) {
            i = R.id.checkbox;
            CheckBox checkBox = (CheckBox) aj.n(inflate, R.id.checkbox);
            if (checkBox != null) {
                i = R.id.delete;
                ImageView imageView2 = (ImageView) aj.n(inflate, R.id.delete);
                if (imageView2 != null) {
                    i = R.id.deletion_bar;
                    LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) aj.n(inflate, R.id.deletion_bar);
                    if (linearLayoutCompat != null) {
                        // The root view is a FrameLayout and goes to the binding twice, as its
                        // root and as a second field.
                        FrameLayout frameLayout = (FrameLayout) inflate;
                        i = R.id.iv_whatsapp;
                        ImageView imageView3 = (ImageView) aj.n(inflate, R.id.iv_whatsapp);
                        if (imageView3 != null) {
                            i = R.id.iv_whatsapp_business;
                            ImageView imageView4 = (ImageView) aj.n(inflate, R.id.iv_whatsapp_business);
                            if (imageView4 != null) {
                                i = R.id.no_msgs;
                                ConstraintLayout constraintLayout = (ConstraintLayout) aj.n(inflate, R.id.no_msgs);
                                if (constraintLayout != null) {
                                    i = R.id.recycler;
                                    RecyclerView recyclerView = (RecyclerView) aj.n(inflate, R.id.recycler);
                                    if (recyclerView != null) {
                                        i = R.id.swipe_refresh;
                                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) aj.n(inflate, R.id.swipe_refresh);
                                        if (swipeRefreshLayout != null) {
                                            i = R.id.top_bar;
                                            ConstraintLayout constraintLayout2 = (ConstraintLayout) aj.n(inflate, R.id.top_bar);
                                            if (constraintLayout2 != null) {
                                                i = R.id.tv_no;
                                                TextView textView = (TextView) aj.n(inflate, R.id.tv_no);
                                                if (textView != null) {
                                                    i = R.id.tv_whatsapp;
                                                    TextView textView2 = (TextView) aj.n(inflate, R.id.tv_whatsapp);
                                                    if (textView2 != null) {
                                                        i = R.id.tv_whatsapp_business;
                                                        TextView textView3 = (TextView) aj.n(inflate, R.id.tv_whatsapp_business);
                                                        if (textView3 != null) {
                                                            i = R.id.tvdescription;
                                                            TextView textView4 = (TextView) aj.n(inflate, R.id.tvdescription);
                                                            if (textView4 != null) {
                                                                i = R.id.whatsapp;
                                                                ConstraintLayout constraintLayout3 = (ConstraintLayout) aj.n(inflate, R.id.whatsapp);
                                                                if (constraintLayout3 != null) {
                                                                    i = R.id.whatsappbussines;
                                                                    ConstraintLayout constraintLayout4 = (ConstraintLayout) aj.n(inflate, R.id.whatsappbussines);
                                                                    if (constraintLayout4 != null) {
                                                                        // The binding is built only when every required
                                                                        // lookup has returned a view.
                                                                        this.binding = new AllChatsFragmentBinding(frameLayout, imageView, checkBox, imageView2, linearLayoutCompat, frameLayout, imageView3, imageView4, constraintLayout, recyclerView, swipeRefreshLayout, constraintLayout2, textView2, textView3, textView4, constraintLayout3, constraintLayout4);
                                                                        return frameLayout;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the recycler lookup fails, the message is this prefix followed by the
        // resource name of R.id.recycler.
        String str = "Missing required view with ID: ";
        throw new NullPointerException(str.concat(inflate.getResources().getResourceName(i)));
    }

}
