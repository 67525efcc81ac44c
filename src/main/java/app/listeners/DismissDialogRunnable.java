/*
 * Dismisses a dialog at a later moment, for example when posted to a handler, but only if its
 * activity and window are still in a state where that is valid.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.os.IBinder;
import android.view.View;
import android.view.Window;

import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogRunnable implements Runnable {
    public final Activity activity;
    public final Dialog dialog;

    public DismissDialogRunnable(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // Dismissal needs all of these: the activity is neither finishing nor destroyed, the
        // dialog is showing, and its decor view has a window token. A dialog whose window is no
        // longer attached is left alone, because the platform can throw when such a dialog is
        // dismissed.
        if (!activity.isFinishing() && !activity.isDestroyed() && dialog.isShowing()) {
            Window window = dialog.getWindow();
            IBinder iBinder = null;
            View decorView = window != null ? window.getDecorView() : null;
            if (decorView != null) {
                iBinder = decorView.getWindowToken();
            }
            if (iBinder != null) {
                dialog.dismiss();
            }
        }
    }
}
