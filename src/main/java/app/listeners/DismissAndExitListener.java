/*
 * Closes the given dialog and then ends MainActivity's whole task when its button is clicked.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.MainActivity;

public final class DismissAndExitListener implements View.OnClickListener {

    public final Dialog dialog;
    public final MainActivity activity;

    public DismissAndExitListener(Dialog dialog, MainActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The dialog is dismissed first, while its activity still exists; finishAndRemoveTask then
        // finishes every activity in the task and removes the task from the recent-apps list.
        dialog.dismiss();
        activity.finishAndRemoveTask();
    }
}
