/*
 * Handles a tap on a whole sort row and does the same as a checkbox tap, so both select the same
 * option. The select listener receives the position as a decimal string, the tapped option becomes
 * the only checked one, and every row is rebound.
 */
package app.adapter;

import android.view.View;

public final class SortItemClickListener implements View.OnClickListener {
    public final SortAdapter adapter;
    public final SortAdapter.SortViewHolder holder;
    public final int position;

    public SortItemClickListener(SortAdapter sortAdapter, int position, SortAdapter.SortViewHolder sortViewHolder) {
        this.adapter = sortAdapter;
        this.position = position;
        this.holder = sortViewHolder;
    }
    
    @Override
    public final void onClick(View view) {
        SortAdapter sortAdapter = this.adapter;
        // Called before any model changes, so the listener sees the old checked states if it reads
        // them.
        sortAdapter.selectionListener.onSelect(String.valueOf(this.position));
        sortAdapter.sortItems.get(this.position).isChecked = true;
        this.holder.checkBox.setChecked(true);
        // Clears every other option, so after notifyDataSetChanged only the tapped row is checked.
        for (int i = 0; i < sortAdapter.sortItems.size(); i++) {
            if (i != this.position) {
                sortAdapter.sortItems.get(i).isChecked = false;
            }
        }
        sortAdapter.notifyDataSetChanged();
    }
}
