/*
 * Binds a list of AllChatsModel entries to chat_list rows in a RecyclerView. Each bind writes the
 * chat name with every match of searchText coloured, converts the stored 24-hour time to a 12-hour
 * label, shows or hides the unread counter and the two icons, and attaches a new
 * ChatClickListener. The list, context and activity are public fields that ChatClickListener reads
 * on every tap. searchText must be assigned before the first bind.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.AllChatsModel;

public class ChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be non-null before any bind, or onBindViewHolder throws an uninitialized-property
     * exception; an empty string turns highlighting off.
     */
    public String searchText;

    /**
     * A null list is tolerated only until the first getItemCount or bind, both of which throw on
     * null.
     */
    public ArrayList<AllChatsModel> chats;
    public final Context context;
    public final Activity activity;
    /**
     * Overwritten on each bind, so it holds the name of the row bound most recently.
     */
    public String selectedName = "";

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatViewHolder chatViewHolder = (ChatViewHolder) holder;

        ArrayList<AllChatsModel> listHead = chats;
        // chat here and chatName, time and counter below all read the same list element at this
        // position.
        AllChatsModel chat = listHead != null ? listHead.get(position) : null;

        Intrinsics.checkNotNull(chat);
        ArrayList<AllChatsModel> listHead1 = chats;

        AllChatsModel chatName = listHead1 != null ? listHead1.get(position) : null;
        Intrinsics.checkNotNull(chatName);
        selectedName = chatName.name;
        ArrayList<AllChatsModel> listHead2 = chats;
        AllChatsModel time = listHead2 != null ? listHead2.get(position) : null;
        Intrinsics.checkNotNull(time);
        String chatTime = time.time;

        ArrayList<AllChatsModel> listHead3 = chats;
        AllChatsModel counter = listHead3 != null ? listHead3.get(position) : null;
        Intrinsics.checkNotNull(counter);

        String search = searchText;
        if (search == null) {
            Intrinsics.throwUninitializedPropertyAccessException("searchText");
            throw null;
        } else if (search.length() > 0) {
            search = searchText;
            if (search == null) {
                Intrinsics.throwUninitializedPropertyAccessException("searchText");
                throw null;
            }

            // Matching is case-sensitive because it uses String.indexOf.
            int startIndex = selectedName.indexOf(search);
            SpannableStringBuilder builder = new SpannableStringBuilder(selectedName);

            // colour every occurrence of the search text in the chat name
            for (; startIndex >= 0; startIndex = selectedName.indexOf(searchText, startIndex + 1)) {
                search = searchText;
                if (search == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("searchText");
                    throw null;
                }
                builder.setSpan(new ForegroundColorSpan(-65281), startIndex, search.length() + startIndex, 18);

                search = searchText;
                if (search == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("searchText");
                    throw null;
                }

            }

            TextView textView = chatViewHolder.nameView;
            Intrinsics.checkNotNull(textView);
            textView.setText(builder);

        } else {

            TextView textView = chatViewHolder.nameView;
            Intrinsics.checkNotNull(textView);

            String name = selectedName;
            textView.setText(name);
        }


        ArrayList<AllChatsModel> listHead4 = chats;

        Intrinsics.checkNotNull(listHead4);
        int i = position;
        ImageView icon = chatViewHolder.selectedIcon;
        if (icon != null) {
            ArrayList<AllChatsModel> listHead5 = chats;

            Intrinsics.checkNotNull(listHead5);
            boolean longPressed = listHead5.get(i).isLongPressed;
            // The selected icon is VISIBLE (0) for long-pressed chats and GONE (8) otherwise, and
            // the chat icon below is INVISIBLE (4) or VISIBLE. Both read isLongPressed, not the
            // check flag that ChatClickListener flips.
            byte visibility = longPressed ? (byte) 0 : 8;
            icon.setVisibility(visibility);
        }

        icon = chatViewHolder.chatIcon;
        if (icon != null) {

            ArrayList<AllChatsModel> list6 = this.chats;
            Intrinsics.checkNotNull(list6);


            icon.setVisibility(list6.get(i).isLongPressed ? 4 : 0);
        }

        Date is24Hour = null;
        // Stored times are 24-hour HH:mm:ss strings; e.g. "14:05:30" parses here and is shown as
        // "02:05 PM" below, with the AM/PM marker taken from the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        try {
            is24Hour = sdf.parse(chatTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat sdfS = new SimpleDateFormat("hh:mm a");
        if (is24Hour != null) {
            String strTime = sdfS.format(is24Hour);

            TextView timeView = chatViewHolder.dateView;
            Intrinsics.checkNotNull(timeView);

            timeView.setText(strTime);
        }
        TextView countView = chatViewHolder.counterView;
        Intrinsics.checkNotNull(countView);


        TextView counterLabel = countView; // message counter from chat list

        int counterValue = counter.counter;
        // A zero counter hides the badge with GONE so it takes no space; the text is still set in
        // both cases.
        if (counterValue == 0) {
            counterLabel.setVisibility(View.GONE);
        } else {
            counterLabel.setVisibility(View.VISIBLE);
        }

        String stringcouter = String.valueOf(counterValue);
        counterLabel.setText(stringcouter);

        // A new listener is made on every bind and keeps this bind's position, which
        // ChatClickListener checks against the list size when the row is tapped.
        ChatClickListener clickListener = new ChatClickListener(position, this, holder, chat.id);

        holder.itemView.setOnClickListener(clickListener);


    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_list, parent, false);
        Intrinsics.checkNotNullExpressionValue(v, "from(parent.context).inf\u2026chat_list, parent, false)");
        return new ChatViewHolder(v);
    }

    @Override
    public final int getItemCount() {
        ArrayList<AllChatsModel> listHead = chats;
        // Throws when chats is null instead of reporting zero items.
        Integer size = listHead != null ? listHead.size() : null;
        Intrinsics.checkNotNull(size);
        return size;
    }

    public ChatListAdapter(Activity activity, ArrayList<AllChatsModel> chats, Context mcontext) {
        super();
        // Only the context is checked; a null chats list makes getItemCount throw, and a null
        // activity makes ChatClickListener throw when it opens a chat.
        Intrinsics.checkNotNullParameter(mcontext, "mcontext");
        this.chats = chats;
        this.context = mcontext;
        this.activity = activity;
    }

    /**
     * Looks up the row views once per inflated row; findViewById gives null for an id missing from
     * the layout, and the bind code checks only the two icons for that.
     */
    public static final class ChatViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView dateView;
        public final TextView counterView;

        public final ImageView selectedIcon;
        public final ImageView chatIcon;

        public ChatViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_chatname);
            dateView = view.findViewById(R.id.tv_chatdate);
            counterView = view.findViewById(R.id.tv_counter);
            ConstraintLayout  mainLO = view.findViewById(R.id.lo_main_official);
            selectedIcon = view.findViewById(R.id.iv_chat_selected_icon);
            chatIcon = view.findViewById(R.id.iv_chat_icon);
        }

    }


}
