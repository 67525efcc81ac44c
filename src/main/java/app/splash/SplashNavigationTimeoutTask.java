/*
 * A Runnable that picks one screen and starts it from the stored context. Within the time window,
 * where ExperimentConfig.getElapsedTime() is below the parsed ExperimentConfig.timeoutMillis, the
 * in-app screen opens. After the window, showLanguageFirst chooses between the language screen and
 * the welcome screen. The in-app and language choices each send an event name to e0_2.logEvent.
 */
package app.splash;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.e0_2;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.InappActivity;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.LanguagesActivity;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.WelcomeScreenActivity;

public final class SplashNavigationTimeoutTask implements Runnable {
    public final Context context;
    public final Class inAppPurchaseActivityClass;
    public final boolean showLanguageFirst;
    public final Class languageActivityClass;
    public final Class welcomeActivityClass;

    public SplashNavigationTimeoutTask(Context context, boolean showLanguageFirst) {
        this.context = context;
        this.inAppPurchaseActivityClass = InappActivity.class;
        this.showLanguageFirst = showLanguageFirst;
        this.languageActivityClass = LanguagesActivity.class;
        this.welcomeActivityClass = WelcomeScreenActivity.class;
    }

    @Override
    public final void run() {
        Context cotext = this.context;

        Class<Context> inAppPurchaseActivityClass = (Class<Context>) this.inAppPurchaseActivityClass;

        Class<Context> languageActivityClass = (Class<Context>) this.languageActivityClass;//LanguagesActivity.class;

        Class<Context> t3link_status_tab_enabled = (Class<Context>) this.welcomeActivityClass;

        Class<Context> toNavigate = null;
        Log.i("ExperimentTools", "navigateFromSplashToOnwards: from handler in-case 7000 timeout");

        long elapsedTime = ExperimentConfig.getElapsedTime();
        // Long.parseLong throws NumberFormatException when timeoutMillis is not a decimal long,
        // and nothing here catches it.
        long timeoutMillis = Long.parseLong(ExperimentConfig.timeoutMillis);

        // The time check comes before the language flag. For example, elapsed 2000 against "7000"
        // opens the in-app screen even if showLanguageFirst is true. Elapsed 8000 with the flag
        // set opens the language screen, and without the flag the welcome screen.
        if (elapsedTime < timeoutMillis){

            e0_2.logEvent(cotext, "In_App_screen_First(1st_Open)");
            toNavigate = inAppPurchaseActivityClass;
        }else {
            if (this.showLanguageFirst) {
                e0_2.logEvent(cotext, "Language_screen(1st_Open)");
                toNavigate = languageActivityClass;
            }else {
                toNavigate = t3link_status_tab_enabled;
            }
        }

        Intent intent_splash = new Intent(cotext, toNavigate);
        // If the context is a BaseActivity, this call runs through its final startActivity
        // override, which may redirect a welcome target and finish the caller.
        cotext.startActivity(intent_splash);
    }
}
