/*
 * Closes the given dialog and starts the app again from the Splash activity.
 */
package app.listeners2;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.Splash;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.InappActivity;

public final class RestartAppListener implements View.OnClickListener {
    public final Dialog dialog;
    public final InappActivity activity;

    public RestartAppListener(Dialog dialog, InappActivity inappActivity) {
        this.dialog = dialog;
        this.activity = inappActivity;
    }

    @Override
    public final void onClick(View view) {
            Dialog dialog = this.dialog;
            Intrinsics.checkNotNullParameter(dialog, "$dialog");
            InappActivity inappActivity = this.activity;
            Intrinsics.checkNotNullParameter(inappActivity, "this$0");
            // Dismissing first closes the dialog before its activity is finished below.
            dialog.dismiss();
            Intent intent = new Intent(inappActivity, Splash.class);
            intent.setFlags(67108864);
            inappActivity.startActivity(intent);
            // finishAffinity then finishes this activity and those below it in the current task
            // that share its affinity.
            inappActivity.finishAffinity();
        }
}
