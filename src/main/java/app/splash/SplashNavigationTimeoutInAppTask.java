/*
 * A Runnable that picks one screen and starts it from the stored context. The language screen wins
 * when showLanguageFirst is set. Otherwise the in-app screen opens while
 * ExperimentConfig.getElapsedTime() is below the parsed ExperimentConfig.timeoutMillis, and the
 * welcome screen opens after that. The language and in-app choices each send an event name to
 * e0_2.logEvent.
 */
package app.splash;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.e0_2;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.InappActivity;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.LanguagesActivity;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.WelcomeScreenActivity;

public final class SplashNavigationTimeoutInAppTask implements Runnable {
    public final Context context;
    public final boolean showLanguageFirst;
    public final Class languageActivityClass;
    public final Class inAppPurchaseActivityClass;
    public final Class welcomeActivityClass;

    public SplashNavigationTimeoutInAppTask(Context context, boolean showLanguageFirst) {
        this.context = context;
        this.showLanguageFirst = showLanguageFirst;
        this.languageActivityClass = LanguagesActivity.class;
        this.inAppPurchaseActivityClass = InappActivity.class;
        this.welcomeActivityClass = WelcomeScreenActivity.class;
    }

    @Override
    public final void run() {
        Context cotext = this.context;

        Class<Context> languageActivityClass = (Class<Context>) this.languageActivityClass;//LanguagesActivity.class;

        Class<Context> inAppPurchaseActivityClass = (Class<Context>) this.inAppPurchaseActivityClass;

        Class<Context> t3link_status_tab_enabled = (Class<Context>) this.welcomeActivityClass;

        Class<Context> toNavigate = null;

        Log.i("ExperimentTools", "navigateFromSplashToOnwards: from handler in-case 7000 timeout");
        if (this.showLanguageFirst) {
            e0_2.logEvent(cotext, "Language_screen(1st_Open)");
            toNavigate = languageActivityClass;
        }else {
            // The time window is consulted only when the language flag is false. timeoutMillis is
            // read as a string, and Long.parseLong throws NumberFormatException for text that is
            // not a decimal long; that exception would propagate out of run.
            long elapsedTime = ExperimentConfig.getElapsedTime();
            long timeoutMillis = Long.parseLong(ExperimentConfig.timeoutMillis);

            // The comparison is strict. With timeoutMillis "7000", an elapsed time of 6999 opens
            // the in-app screen, while 7000 opens the welcome screen.
            if (elapsedTime < timeoutMillis){

                e0_2.logEvent(cotext, "In_App_screen_First(1st_Open)");
                toNavigate = inAppPurchaseActivityClass;
            }else {
                toNavigate = t3link_status_tab_enabled;
            }
        }

        Intent intent_splash = new Intent(cotext, toNavigate);
        // A BaseActivity context sends this through its final startActivity override, where a
        // welcome intent may be redirected and the caller finished.
        cotext.startActivity(intent_splash);
    }
}
