/*
 * Routes a host activity on click, chosen by kind: 0 treats the target as MainActivity and opens
 * the language screen, and any other value treats it as WelcomeScreenActivity and continues its
 * start flow. The target is cast on each click, so the kind given to the constructor must match
 * the activity passed in or the cast throws ClassCastException.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import java.io.File;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.MainActivity;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.LanguagesActivity;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.WelcomeScreenActivity;

public final class ActivityNavClickListener implements View.OnClickListener {

    /**
     * 0 selects the MainActivity branch; every other value selects the welcome-screen branch.
     */
    public final int kind;
    public final AppCompatActivity target;

    public ActivityNavClickListener(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        AppCompatActivity target = this.target;
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The "path" extra set to "main" goes to LanguagesActivity, and finish() removes
                // MainActivity so pressing back does not return to it.
                activity.startActivity(new Intent(activity, LanguagesActivity.class).putExtra("path", "main"));
                activity.finish();
                return;
            }
            default: {
                WelcomeScreenActivity activity = (WelcomeScreenActivity) target;
                boolean running = WelcomeScreenActivity.isRunning;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The static flag is set before either branch runs, so it is already true when
                // checkWhatsappAndPermissions or openMainScreen starts.
                WelcomeScreenActivity.isRunning = true;
                // isFirstInstall picks the first-run checks; otherwise the main screen opens
                // directly.
                if (activity.isFirstInstall) {
                    activity.checkWhatsappAndPermissions();
                } else {
                    activity.openMainScreen();
                }
                return;
            }
        }
    }
}
