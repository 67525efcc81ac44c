/*
 * A Runnable that starts the language screen when showLanguageFirst is true, otherwise the welcome
 * screen, using the context given at construction. It always logs a line first. The e0_2.logEvent
 * call happens only on the language path.
 */
package app.splash;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.e0_2;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.LanguagesActivity;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.WelcomeScreenActivity;

public final class SplashNavigationLanguageTask implements Runnable {
    public final Context context;
    public final boolean showLanguageFirst;
    public final Class languageActivityClass;
    public final Class welcomeActivityClass;

    /**
     * The target classes are set in the constructor, so each instance carries only its own context
     * and flag.
     */
    public SplashNavigationLanguageTask(Context context, boolean showLanguageFirst) {
        this.context = context;
        this.showLanguageFirst = showLanguageFirst;
        this.languageActivityClass = LanguagesActivity.class;
        this.welcomeActivityClass = WelcomeScreenActivity.class;
    }

    @Override
    public final void run() {
        Context cotext = this.context;

        Class<Context> languageActivityClass = (Class<Context>) this.languageActivityClass;//LanguagesActivity.class;

        Class<Context> t3link_status_tab_enabled = (Class<Context>) this.welcomeActivityClass;

        Class<Context> toNavigate = null;
        Log.i("ExperimentTools", "navigateFromSplashToOnwards: from handler in-case 7000 timeout");
        if (this.showLanguageFirst) {
            e0_2.logEvent(cotext, "Language_screen(1st_Open)");
            toNavigate = languageActivityClass;
        }else {
            toNavigate = t3link_status_tab_enabled;
        }
        Intent intent_splash = new Intent(cotext, toNavigate);
        // When the context is a BaseActivity, this start goes through that class's final override.
        // A welcome target may then be redirected to the permission screens, and the context
        // activity is finished.
        cotext.startActivity(intent_splash);
    }
}
