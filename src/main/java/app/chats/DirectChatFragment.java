/*
 * Shows the numbers saved in a local SQLite table and lets the user delete one after confirming.
 * onViewCreated creates the database helper, wires three click listeners and calls onResume.
 * onResume re-reads the table into the numbers list and then either binds a NumbersAdapter or
 * shows the description layout. The adapter's item callback builds a yes/no dialog whose positive
 * button hands the row id to DeleteNumberListener, and that listener calls onResume again. The
 * view binding is built by hand in onCreateView and read through getBinding, which throws if it is
 * used before the view exists.
 */
package app.chats;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.aj;

import java.util.ArrayList;

import app.adapter.NumbersAdapter;
import app.databinding.DirectChatBinding;
import app.listeners.MultiActionClickListener2;
import app.listeners.SwitchClickListener;
import app.listeners.ToggleClickListener;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import storage.db.RecoveryDatabase;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.NumbersModel;

/**
 * "Direct Chat" fragment. Lists the phone numbers stored in the
 * {@code numberTable} SQLite table; the adapter callback asks for
 * confirmation before a number is deleted.
 */
public final class DirectChatFragment extends Fragment {
    /**
     * Public and static, so one value is shared by all instances and can be changed from any
     * class.
     */
    public static String whatsAppPackage = "com.whatsapp";
    /**
     * Assigned in onViewCreated and null before that; onResume checks it before querying.
     */
    public RecoveryDatabase dbHelper;
    /**
     * Set only in onCreateView once every required view is found; read through getBinding.
     */
    public DirectChatBinding binding;
    /**
     * One list instance reused across reloads and handed to each new adapter.
     */
    public final ArrayList<NumbersModel> numbers = new ArrayList<>();

    /**
     * Reloads the saved numbers and shows either the list or the
     * description when there are none.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // onResume runs on the lifecycle resume, at the end of onViewCreated and after each
        // delete, so the list is cleared first to keep rows from being added twice.
        numbers.clear();
        Cursor cursor = null;
        RecoveryDatabase db = dbHelper;
        if (db != null) {
            try {
                // A failed query is swallowed and leaves cursor null, so the list stays empty and
                // the description is shown.
                cursor = db.getWritableDatabase().rawQuery(" Select * FROM numberTable", null);
            } catch (Exception e) {
                // ignored
            }
        }
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Log.d("123123sdads", cursor.getString(1));
                // Columns are read by position from Select *: column 0 is the integer id later
                // used for deletion, and columns 1 and 2 are passed to NumbersModel in table
                // order.
                numbers.add(new NumbersModel(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
            }
            cursor.close();
        }
        if (numbers.size() > 0) {
            // 8 is View.GONE and 0 is View.VISIBLE; the description and the list are toggled so
            // that only one of them shows.
            getBinding().layoutDescription.setVisibility(8);
            getBinding().numbersRecyclerview.setVisibility(0);
            // A new adapter is built on every reload; the item callback gets the tapped
            // NumbersModel and returns Unit because the adapter takes a Kotlin function.
            getBinding().numbersRecyclerview.setAdapter(new NumbersAdapter(requireActivity(), numbers, item -> {
                NumbersModel model = (NumbersModel) item;
                AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                Context context = getContext();
                // When the fragment is detached the context is null and the dialog gets a null
                // message.
                builder.setMessage(context != null ? context.getString(R.string.are_you_sure) : null);
                // The row id is captured when the dialog is built, so confirming deletes the row
                // that was tapped.
                builder.setPositiveButton(getString(R.string.yes), new DeleteNumberListener(this, model.id));
                builder.setNegativeButton(getString(R.string.no), new EmptyClickListener());
                builder.create().show();
                return Unit.INSTANCE;
            }));
            // Returning here skips the empty-state branch below.
            return;
        }
        getBinding().layoutDescription.setVisibility(0);
        getBinding().numbersRecyclerview.setVisibility(8);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        LayoutInflater layoutInflater2 = getLayoutInflater();
        // Inflates fragment_text with no parent, without using the inflater or container passed
        // in.
        View inflate = layoutInflater2.inflate(R.layout.fragment_text, null, false);
        // i holds the id of the view being checked, so when a lookup comes back null the exception
        // below names that view.
        int i = R.id.btnAddContact;
        ImageView imageView = (ImageView) aj.n(inflate, R.id.btnAddContact);
        if (imageView != null) {
            i = R.id.direct_chat_discription;
            TextView textView = (TextView) aj.n(inflate, R.id.direct_chat_discription);
            if (textView != null) {
                i = R.id.iv_whatsapp;
                ImageView imageView2 = (ImageView) aj.n(inflate, R.id.iv_whatsapp);
                if (imageView2 != null) {
                    i = R.id.iv_whatsapp_business;
                    ImageView imageView3 = (ImageView) aj.n(inflate, R.id.iv_whatsapp_business);
                    if (imageView3 != null) {
                        i = R.id.layout_description;
                        ConstraintLayout constraintLayout = (ConstraintLayout) aj.n(inflate, R.id.layout_description);
                        if (constraintLayout != null) {
                            // Here i is set only in the else branch after the lookup fails, which
                            // still leaves the right id for the message.
                            RecyclerView recyclerView = (RecyclerView) aj.n(inflate, R.id.numbers_recyclerview);
                            if (recyclerView != null) {
                                i = R.id.tv_directchat;
                                // tv_directchat must be present, but it is not kept in the
                                // binding.
                                if (((TextView) aj.n(inflate, R.id.tv_directchat)) != null) {
                                    i = R.id.tv_whatsapp;
                                    TextView textView2 = (TextView) aj.n(inflate, R.id.tv_whatsapp);
                                    if (textView2 != null) {
                                        i = R.id.tv_whatsapp_business;
                                        TextView textView3 = (TextView) aj.n(inflate, R.id.tv_whatsapp_business);
                                        if (textView3 != null) {
                                            i = R.id.whatsapp;
                                            ConstraintLayout constraintLayout2 = (ConstraintLayout) aj.n(inflate, R.id.whatsapp);
                                            if (constraintLayout2 != null) {
                                                i = R.id.whatsappbussines;
                                                ConstraintLayout constraintLayout3 = (ConstraintLayout) aj.n(inflate, R.id.whatsappbussines);
                                                if (constraintLayout3 != null) {
                                                    this.binding = new DirectChatBinding((ConstraintLayout) inflate, imageView, textView, imageView2, imageView3, constraintLayout, recyclerView, textView2, textView3, constraintLayout2, constraintLayout3);
                                                    // The inflated root becomes the fragment's view.
                                                    return this.getBinding().rootView;
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                i = R.id.numbers_recyclerview;
                            }
                        }
                    }
                }
            }
        }
        // E.g. if tv_whatsapp is absent, i is R.id.tv_whatsapp and the message ends with that
        // view's full resource name.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        aj.m(requireActivity(), "Direct_Chat_Fragment_Screen");
        // The helper must exist before onResume queries; otherwise the query is skipped and the
        // list stays empty.
        this.dbHelper = new RecoveryDatabase(requireContext());
        getBinding().whatsappbussines.setOnClickListener(new SwitchClickListener(2, this));
        getBinding().whatsapp.setOnClickListener(new ToggleClickListener(1, this));
        getBinding().btnAddContact.setOnClickListener(new MultiActionClickListener2(2, this));
        // Loads the list as soon as the view is ready; together with the lifecycle resume this can
        // run twice, which the clear at the top of onResume absorbs.
        onResume();
    }

    public final DirectChatBinding getBinding() {
        DirectChatBinding directChatBinding = this.binding;
        if (directChatBinding != null) {
            return directChatBinding;
        }
        // Throws UninitializedPropertyAccessException when binding is still unset; throw null only
        // satisfies the compiler, since the call above always throws.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
