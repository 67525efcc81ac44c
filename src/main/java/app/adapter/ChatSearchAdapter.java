/*
 * Shows search results as chat rows that look the same as the plain chat list, and marks where the
 * current search text occurs in each message. Binding styles each row from its SingleChatModel:
 * check background, long-press icons, group info, deleted-message drawables, and the reformatted
 * date and time. When searchText is non-empty, each match is wrapped in a ForegroundColorSpan. The
 * list and the search text are public mutable fields, so a caller can swap them and notify the
 * adapter to rebind. Taps go to ChatDetailClickListener, built with the adapter and the position;
 * this adapter sets no long-press handler.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.SingleChatModel;

public final class ChatSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set by the constructor and exposed on the adapter; inflation uses the parent's context
     * instead.
     */
    public final Context context;
    /**
     * Not final, so a caller may replace the list; every bind reads the current one.
     */
    public ArrayList<SingleChatModel> chats;
    /**
     * The constructor does not set it, so it must be assigned before the first bind, because
     * onBindViewHolder calls length() on it; an empty string turns highlighting off.
     */
    public String searchText;

    /**
     * Same view lookups over the same layout as ChatAdapter.ChatViewHolder.
     */
    public static final class ChatSearchViewHolder extends RecyclerView.ViewHolder {
        public final ImageView chatIcon;
        public final TextView dateText;
        public final TextView groupInfo;
        public final ImageView messageCorner;
        public final TextView textMessage;
        public final ConstraintLayout textBackground;
        public final TextView timeText;
        public final ImageView selectedIcon;

        public ChatSearchViewHolder(View view) {
            super(view);
            View messageView = view.findViewById(R.id.tv_text_individual);
            this.textMessage = (TextView) messageView;
            View dateView = view.findViewById(R.id.tv_date_individual);
            this.dateText = (TextView) dateView;
            View groupInfoView = view.findViewById(R.id.tv_group_info);
            this.groupInfo = (TextView) groupInfoView;
            View timeView = view.findViewById(R.id.tv_time_individual);
            this.timeText = (TextView) timeView;
            View backgroundView = view.findViewById(R.id.textback_individual);
            this.textBackground = (ConstraintLayout) backgroundView;
            View mainLayoutView = view.findViewById(R.id.lo_main);
            LinearLayout linearLayout = (LinearLayout) mainLayoutView;
            View cornerView = view.findViewById(R.id.msg_corner);
            this.messageCorner = (ImageView) cornerView;
            this.selectedIcon = (ImageView) view.findViewById(R.id.iv_chat_selected_icon);
            this.chatIcon = (ImageView) view.findViewById(R.id.iv_chat_icon);
        }
    }

    @Override 
    public final int getItemCount() {
        return this.chats.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        int chatIconVisibility;
        Date date;
        Date date2;
        ChatSearchViewHolder holder = (ChatSearchViewHolder) viewHolder;
        ArrayList<SingleChatModel> list = this.chats;
        Intrinsics.checkNotNull(list);
        // Positions past the end of the list are skipped rather than indexed.
        if (list.size() > position) {
            View view = viewHolder.itemView;
            // Both branches set a colour, so a recycled row loses any old highlight; the unchecked
            // colour has alpha 00 and is transparent.
            String color = this.chats.get(position).isChecked ? "#f2f1f6" : "#00ffffff";
            view.setBackgroundColor(Color.parseColor(color));
            ArrayList<SingleChatModel> allItems = this.chats;
            Intrinsics.checkNotNull(allItems);
            int index = position;
            // The selection icons follow the long-press state of the items
            ImageView selectedIcon = holder.selectedIcon;
            if (selectedIcon != null) {
                ArrayList<SingleChatModel> items = this.chats;
                Intrinsics.checkNotNull(items);
                selectedIcon.setVisibility(items.get(index).isLongPressed ? 0 : 8);
            }
            ImageView chatIcon = holder.chatIcon;
            if (chatIcon != null) {
                ArrayList<SingleChatModel> items = this.chats;
                Intrinsics.checkNotNull(items);
                if (items.get(index).isLongPressed) {
                    // INVISIBLE keeps the icon's space while the selection icon shows; otherwise
                    // it is VISIBLE.
                    chatIconVisibility = 4;
                } else {
                    chatIconVisibility = 0;
                }
                chatIcon.setVisibility(chatIconVisibility);
            }
            // Throws NullPointerException here if the entry at this position is null.
            this.chats.get(position).getClass();
            String individualMessage = this.chats.get(position).story;
            String individualDate = this.chats.get(position).individualDate;
            String individualTime = this.chats.get(position).time;
            String individualStatus = this.chats.get(position).type;
            String individualGroupInfo = this.chats.get(position).individualGroupInfo;
            // A single space means no group info; anything else, null included, is shown.
            boolean noGroupInfo = Intrinsics.areEqual(individualGroupInfo, " ");
            TextView textView = holder.groupInfo;
            if (noGroupInfo) {
                textView.setVisibility(8);
            } else {
                textView.setVisibility(0);
                textView.setText(individualGroupInfo);
            }
            // The status check ignores case; the else branch clears the orange corner that a
            // recycled row may still carry from a deleted message.
            if ("msgDeleted".equalsIgnoreCase(individualStatus)) {
                holder.textBackground.setBackgroundResource(R.drawable.selecteded_individual);
                holder.messageCorner.setImageResource(R.drawable.msg_corner_orange);
            } else {
                holder.textBackground.setBackgroundResource(R.drawable.textview_message_layout);
                holder.messageCorner.setImageDrawable(null);
            }
            if (this.searchText.length() > 0) {
                // Highlight every occurrence of the search text
                int matchIndex = individualMessage.indexOf(this.searchText);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(individualMessage);
                while (matchIndex >= 0) {
                    // Each span starts at the match and runs for the query's length, end
                    // exclusive: a 3-letter query found at index 5 covers 5 to 8.
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(-65281), matchIndex, this.searchText.length() + matchIndex, 18);
                    // Searching again from matchIndex + 1 rather than past the match lets
                    // overlapping matches through: for "aa" in "aaaa" spans start at 0, 1 and 2.
                    // The search is case-sensitive.
                    matchIndex = individualMessage.indexOf(this.searchText, matchIndex + 1);
                }
                holder.textMessage.setText(spannableStringBuilder);
            } else {
                // Setting plain text also drops spans left on this recycled view by an earlier
                // bind.
                holder.textMessage.setText(individualMessage);
            }
            date = null;
            try {
                // The stored year-month-day string (pattern ends in two spaces) is reformatted as
                // day, short month name and year; if parsing fails the date view is not updated.
                date2 = new SimpleDateFormat("yyyy-MM-dd  ").parse(individualDate);
            } catch (ParseException e) {
                e.printStackTrace();
                date2 = null;
            }
            if (date2 != null) {
                holder.dateText.setText(new SimpleDateFormat("dd MMM yyyy  ").format(date2));
            }
            try {
                // For example "14:05:09" becomes "02:05:PM" under hh:mm:a in an English locale; a
                // parse failure leaves the time view as it was.
                date = new SimpleDateFormat("HH:mm:ss").parse(individualTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm:a");
            if (date != null) {
                ArrayList<SingleChatModel> currentItems = this.chats;
                Intrinsics.checkNotNull(currentItems);
                if (currentItems.size() > position) {
                    String format = simpleDateFormat.format(date);
                    holder.timeText.setText(format);
                }
            }
            // Rebuilt on every bind, so the listener carries the current position.
            view.setOnClickListener(new ChatDetailClickListener(this, position));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_chat_list, parent, false);
        return new ChatSearchViewHolder(view);
    }

    public ChatSearchAdapter(ArrayList getList, Context mContext) {
        this.chats = getList;
        this.context = mContext;
    }
}
