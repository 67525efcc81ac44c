package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites;

import android.content.Intent;

import androidx.fragment.app.s_2;

import app.consent.PreferenceStore;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.App;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.MainActivity;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.Splash;

/**
 * Tied to a single WelcomeScreenActivity. Only f() does any work; e, h and i are left empty.
 */
public final class AdCallback extends s_2 {

    public final WelcomeScreenActivity activity;

    public AdCallback(WelcomeScreenActivity activity) {
        this.activity = activity;
    }

    // Clears the splash ad state, stores the current time and opens the main screen.
    @Override
    public final void f() {
        Splash.splashInterstitialAd = null;
        App.isFullscreenAdShowing = false;
        // Wall-clock time in epoch milliseconds, saved under stored_time.
        long timeNow = System.currentTimeMillis();
        PreferenceStore.getInstance(this.activity).putLong2("stored_time", timeNow);
        WelcomeScreenActivity welcomeScreenActivity = this.activity;
        welcomeScreenActivity.startActivity(new Intent(welcomeScreenActivity, (Class<?>) MainActivity.class));
        // Removes the welcome screen so back does not return to it.
        welcomeScreenActivity.finish();
    }

    @Override
    public final void e() {
    }

    @Override
    public final void h() {
    }

    @Override
    public final void i() {
    }
}
