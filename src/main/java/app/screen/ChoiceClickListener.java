/*
 * Stores the index of the clicked dialog item in an AtomicInteger shared with the caller.
 */
package app.screen;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicInteger;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {

    public final AtomicInteger selectedIndex;

    public ChoiceClickListener(AtomicInteger selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Each click overwrites any earlier choice.
        this.selectedIndex.set(which);
    }
}
