/*
 * Click handler for one row of a NumbersAdapter: a click reads the number stored at its captured
 * position and passes it to the adapter's openWhatsApp.
 */
package app.adapter;

import android.view.View;

public final class ChatButtonListener implements View.OnClickListener {
    public final NumbersAdapter adapter;
    public final int position;

    public ChatButtonListener(NumbersAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        NumbersAdapter numbersAdapter = this.adapter;
        numbersAdapter.openWhatsApp(numbersAdapter.numbers.get(this.position).number);
    }
}
