/*
 * A Runnable that starts the language screen when showLanguageFirst is true and the welcome screen
 * otherwise, from the stored context. On the language path it also passes an event name to
 * e0_2.logEvent. Unlike the tasks with the same shape, it writes no log line.
 */
package app.splash;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.e0_2;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.LanguagesActivity;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.WelcomeScreenActivity;

public final class SplashNavigationSimpleTask implements Runnable {
    public final Context context;
    public final boolean showLanguageFirst;
    public final Class languageActivityClass;
    public final Class welcomeActivityClass;

    /**
     * Both destination classes are fixed, so each instance differs only in its context and flag.
     */
    public SplashNavigationSimpleTask(Context context, boolean showLanguageFirst) {
        this.context = context;
        this.showLanguageFirst = showLanguageFirst;
        this.languageActivityClass = LanguagesActivity.class;
        this.welcomeActivityClass = WelcomeScreenActivity.class;
    }

    @Override
    public final void run() {
        Context context = this.context;
        Class<Context> languageActivityClass = (Class<Context>) this.languageActivityClass;
        Class<Context> welcomeActivityClass = (Class<Context>) this.welcomeActivityClass;

        Class<Context> toNavigate;
        if (this.showLanguageFirst) {
            e0_2.logEvent(context, "Language_screen(1st_Open)");
            toNavigate = languageActivityClass;
        } else {
            toNavigate = welcomeActivityClass;
        }

        Intent intent = new Intent(context, toNavigate);
        // If the context is a BaseActivity, this start goes through its final override. A welcome
        // target may be redirected to the permission screens, and the context activity is
        // finished.
        context.startActivity(intent);
    }
}
