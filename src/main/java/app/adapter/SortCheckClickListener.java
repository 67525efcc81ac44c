/*
 * Handles a tap on a sort row's checkbox by making that option the only checked one. The select
 * listener first receives the position as a decimal string, for example "2" for the third option.
 * Every other option is then unchecked and the adapter rebinds all rows.
 */
package app.adapter;

import android.view.View;

public final class SortCheckClickListener implements View.OnClickListener {
    public final SortAdapter adapter;
    public final SortAdapter.SortViewHolder holder;
    public final int position;

    public SortCheckClickListener(SortAdapter sortAdapter, int position, SortAdapter.SortViewHolder sortViewHolder) {
        this.adapter = sortAdapter;
        this.position = position;
        this.holder = sortViewHolder;
    }
    
    @Override 
    public final void onClick(View view) {
        SortAdapter sortAdapter = this.adapter;
        sortAdapter.selectionListener.onSelect(String.valueOf(this.position));
        sortAdapter.sortItems.get(this.position).isChecked = true;
        // Forced to true, so tapping a box that is already checked keeps it checked instead of
        // toggling it off.
        this.holder.checkBox.setChecked(true);
        for (int i = 0; i < sortAdapter.sortItems.size(); i++) {
            if (i != this.position) {
                sortAdapter.sortItems.get(i).isChecked = false;
            }
        }
        // Rebinds every row so the other checkboxes redraw as unchecked from their models.
        sortAdapter.notifyDataSetChanged();
    }
}
