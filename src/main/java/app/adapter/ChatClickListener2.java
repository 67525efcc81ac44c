/*
 * Row click handler for a NumbersAdapter entry: on a click, it looks up the number at the captured
 * position and asks the adapter to open a WhatsApp chat for it.
 */
package app.adapter;

import android.view.View;

public final class ChatClickListener2 implements View.OnClickListener {
    public final NumbersAdapter adapter;
    public final int position;

    public ChatClickListener2(NumbersAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        NumbersAdapter numbersAdapter = this.adapter;
        numbersAdapter.openWhatsApp(numbersAdapter.numbers.get(this.position).number);
    }
}
