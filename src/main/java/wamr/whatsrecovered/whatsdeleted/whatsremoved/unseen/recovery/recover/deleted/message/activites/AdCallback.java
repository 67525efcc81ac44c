package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites;

import android.content.Intent;

import com.google.android.gms.ads.FullScreenContentCallback;

import app.consent.PreferenceStore;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.App;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.MainActivity;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.Splash;

/**
 * Tied to a single WelcomeScreenActivity. Only the dismissal does any work; the other callbacks are
 * left empty.
 */
public final class AdCallback extends FullScreenContentCallback {

    public final WelcomeScreenActivity activity;

    public AdCallback(WelcomeScreenActivity activity) {
        this.activity = activity;
    }

    // Clears the splash ad state, stores the current time and opens the main screen.
    @Override
    public final void onAdDismissedFullScreenContent() {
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
    public final void onAdClicked() {
    }

    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
