/*
 * Click handler that forwards every click to MainActivity.openInappScreen on the activity given at
 * construction; the clicked view is ignored.
 */
package app.listeners;

import android.view.View;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.MainActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        // Throws before the call if the listener was built with a null activity.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.openInappScreen();
    }

    public ActivityClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
