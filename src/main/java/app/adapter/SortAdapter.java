/*
 * Lists sort options as rows with a title and a checkbox, of which only one is meant to be
 * checked. A tap on the row or on its checkbox goes to SortItemClickListener or
 * SortCheckClickListener. Either one reports the position to the SortDialog.SelectListener,
 * updates every SortModel's isChecked and calls notifyDataSetChanged; binding then redraws each
 * checkbox from its model.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.consent.SortDialog;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.SortModel;

public final class SortAdapter extends RecyclerView.Adapter {
    public final SortDialog.SelectListener selectionListener;
    public final ArrayList<SortModel> sortItems;

    /**
     * Not static, so each holder refers to its SortAdapter and can only be created through an
     * adapter instance, as onCreateViewHolder does.
     */
    public final class SortViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;
        public final TextView titleText;

        public SortViewHolder(View view) {
            super(view);
            this.checkBox = (CheckBox) view.findViewById(R.id.sort_check);
            this.titleText = (TextView) view.findViewById(R.id.sort_string);
        }
    }

    @Override
    public final int getItemCount() {
        return this.sortItems.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SortViewHolder sortViewHolder = (SortViewHolder) viewHolder;
        ArrayList<SortModel> arrayList = this.sortItems;
        sortViewHolder.titleText.setText(arrayList.get(position).sortName);
        // Both listeners are rebuilt on each bind so they carry the current position and holder.
        sortViewHolder.itemView.setOnClickListener(new SortItemClickListener(this, position, sortViewHolder));
        sortViewHolder.checkBox.setOnClickListener(new SortCheckClickListener(this, position, sortViewHolder));
        // The checked state comes from the model, so recycled rows match it after
        // notifyDataSetChanged.
        sortViewHolder.checkBox.setChecked(arrayList.get(position).isChecked);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sort_list_layout, parent, false);
        return new SortViewHolder(view);
    }

    public SortAdapter(ArrayList arrayList, SortDialog.SelectListener selectListener) {
        this.sortItems = arrayList;
        this.selectionListener = selectListener;
    }
}
