/*
 * Tracks whether the device is unlocked by setting the owner's unlocked flag from screen
 * broadcasts.
 */
package app.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ScreenStateReceiver extends BroadcastReceiver {

    public final ScreenMonitor owner;

    public ScreenStateReceiver(ScreenMonitor owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Sent once the user dismisses the lock screen.
        if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
            this.owner.unlocked = true;
        } else if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
            this.owner.unlocked = false;
        }
    }
}
