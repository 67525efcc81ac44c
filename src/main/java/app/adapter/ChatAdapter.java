/*
 * Binds a list of SingleChatModel entries to rows of the individual_chat_list layout, one row per
 * entry. For each row it sets the selection background from isChecked and swaps the chat icon for
 * the selection icon when isLongPressed. It also shows or hides the group info, styles deleted
 * messages differently, and reformats the stored date and time strings. Taps and long presses go
 * to ChatSelectListener and ChatLongClickListener, which are built on each bind with the adapter,
 * the position and the holder. The list is held by reference, so the caller's changes appear once
 * it notifies the adapter.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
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

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.SingleChatModel;

public final class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held as a public field of the adapter, which is passed to each row listener built in
     * onBindViewHolder.
     */
    public final CancelDeleteListener cancelDeleteListener;
    /**
     * Shared with the caller, not copied; getItemCount and onBindViewHolder read it directly, so
     * it must be set to a non-null list.
     */
    public final ArrayList<SingleChatModel> chats;

    public interface CancelDeleteListener {
        void onCancelDelete();
    }

    /**
     * Kotlin function types that take a Boolean; like cancelDeleteListener, they are set once in
     * the constructor and exposed on the adapter.
     */
    public final Function1<Boolean, Unit> onLongPress;
    public final Function1<Boolean, Unit> onItemClick;

    /**
     * Looks up the row's child views once per inflated row, so binding does not repeat
     * findViewById; the binder null-checks selectedIcon and chatIcon but uses the other views
     * directly.
     */
    public static final class ChatViewHolder extends RecyclerView.ViewHolder {
        public final ImageView chatIcon;
        public final TextView dateText;
        public final TextView groupInfo;
        public final ImageView messageCorner;
        public final TextView textMessage;
        public final ConstraintLayout textBackground;
        public final TextView timeText;
        public final ImageView selectedIcon;

        public ChatViewHolder(View view) {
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
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only returns ChatViewHolder.
        ChatViewHolder holder = (ChatViewHolder) viewHolder;
        ArrayList<SingleChatModel> list = this.chats;
        // Throws NullPointerException when the list is null; the size test then skips positions
        // past the end instead of indexing out of range.
        Intrinsics.checkNotNull(list);
        if (list.size() > position) {
            // Both branches set a colour, so a recycled row never keeps the previous row's
            // highlight; the unchecked value has alpha 00 and is fully transparent.
            String color = list.get(position).isChecked ? "#f2f1f6" : "#00ffffff";
            View view = viewHolder.itemView;
            view.setBackgroundColor(Color.parseColor(color));
            int index = position;
            // The selection icons follow the long-press state of the items
            ImageView selectedIcon = holder.selectedIcon;
            if (selectedIcon != null) {
                // VISIBLE (0) when long-pressed, GONE (8) otherwise.
                selectedIcon.setVisibility(list.get(index).isLongPressed ? 0 : 8);
            }
            ImageView chatIcon = holder.chatIcon;
            if (chatIcon != null) {
                // INVISIBLE (4) rather than GONE, so the chat icon still reserves its space while
                // the selection icon shows.
                chatIcon.setVisibility(list.get(index).isLongPressed ? 4 : 0);
            }
            // Dereferences the entry, so a null element throws NullPointerException here before
            // any field is read.
            list.get(position).getClass();
            String individualMessage = list.get(position).story;
            String individualDate = list.get(position).individualDate;
            String individualTime = list.get(position).time;
            String individualStatus = list.get(position).type;
            String individualGroupInfo = list.get(position).individualGroupInfo;
            // A single space marks a message without group info; any other value, null included,
            // makes the view visible.
            boolean noGroupInfo = Intrinsics.areEqual(individualGroupInfo, " ");
            TextView textView = holder.groupInfo;
            if (noGroupInfo) {
                textView.setVisibility(8);
            } else {
                textView.setVisibility(0);
                textView.setText(individualGroupInfo);
            }
            // The match ignores case, so "MSGDELETED" also gets the deleted styling.
            if ("msgDeleted".equalsIgnoreCase(individualStatus)) {
                holder.textBackground.setBackgroundResource(R.drawable.selecteded_individual);
                holder.messageCorner.setImageResource(R.drawable.msg_corner_orange);
            } else {
                holder.textBackground.setBackgroundResource(R.drawable.textview_message_layout);
                // Clearing the corner is needed because holders are recycled; otherwise a normal
                // message could keep the orange corner of a deleted one.
                holder.messageCorner.setImageDrawable(null);
            }
            holder.textMessage.setText(individualMessage);

            Date date = null;
            try {
                // Reads a year-month-day string followed by two spaces and shows it as day, short
                // month name and year; on a ParseException the date view is left unchanged.
                date = new SimpleDateFormat("yyyy-MM-dd  ").parse(individualDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (date != null) {
                holder.dateText.setText(new SimpleDateFormat("dd MMM yyyy  ").format(date));
            }
            Date date2 = null;
            try {
                // For example "14:05:09" is shown by the hh:mm:a pattern as "02:05:PM" in an
                // English locale; the seconds are dropped and the default locale sets the AM/PM
                // text.
                date2 = new SimpleDateFormat("HH:mm:ss").parse(individualTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm:a");
            if (date2 != null && list.size() > position) {
                String format = simpleDateFormat.format(date2);
                holder.timeText.setText(format);
            }
            // Both listeners capture the position and holder at bind time; the next bind of this
            // row replaces them.
            view.setOnLongClickListener(new ChatLongClickListener(this, position, viewHolder));
            view.setOnClickListener(new ChatSelectListener(this, position, viewHolder));
        }
    }

    @Override 
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still applies the layout params from the XML.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_chat_list, parent, false);
        return new ChatViewHolder(view);
    }

    /**
     * Stores the list by reference together with the delete listener and both callbacks.
     */
    public ChatAdapter(CancelDeleteListener cancelDelete, ArrayList getList, Context mContext, Function1<Boolean, Unit> onLongPress, Function1<Boolean, Unit> onItemClick) {
        this.onLongPress = onLongPress;
        this.onItemClick = onItemClick;
        this.chats = getList;
        this.cancelDeleteListener = cancelDelete;
    }
}
