/*
 * Delete-button handler for one NumbersAdapter row: it fetches the NumbersModel at its captured
 * position and passes it to the adapter's listener callback, which decides what deleting means.
 */
package app.adapter;

import android.view.View;

public final class NumberDeleteListener implements View.OnClickListener {
    public final NumbersAdapter adapter;
    public final int position;

    public NumberDeleteListener(NumbersAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        NumbersAdapter numbersAdapter = this.adapter;
        numbersAdapter.listener.invoke(numbersAdapter.numbers.get(this.position));
    }
}
