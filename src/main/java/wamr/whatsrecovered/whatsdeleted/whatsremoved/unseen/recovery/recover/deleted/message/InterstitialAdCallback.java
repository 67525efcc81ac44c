/*
 * Handles the end of an interstitial whose state lives in statics of MainActivity. Dismissal sets
 * aj.B to 0, clears App.isFullscreenAdShowing and MainActivity.interstitialAd, closes
 * MainActivity.adLoadingDialog, and stamps stored_time. It then passes the intent to
 * MainActivity.Companion.showAdThenStart.
 */
package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.google.android.gms.internal.ads.aj;

import java.io.File;

import app.consent.PreferenceStore;

/**
 * On dismissal, resets the shared ad state and continues to the intent passed in.
 * An ad that fails to show is handled the same way.
 */
public final class InterstitialAdCallback extends FullScreenContentCallback {
    public final Activity activity;
    public final Intent intent;

    public InterstitialAdCallback(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }


    @Override
    public final void onAdClicked() {
    }


    @Override
    public final void onAdDismissedFullScreenContent() {
        aj.B = 0;
        // Clearing this lets App.onResume show the app open ad again at the next process ON_START.
        App.isFullscreenAdShowing = false;

        Log.d("main_interstitial_t", "Ad dismissed fullscreen content.");
        MainActivity.interstitialAd = null;

        Dialog dialog = MainActivity.adLoadingDialog;
        Activity activity = this.activity;
        // The dialog is dismissed only when it exists, is showing and the activity is not
        // finishing; otherwise the flow continues without it.
        if (dialog != null && dialog.isShowing() && !activity.isFinishing()) {
            dialog = MainActivity.adLoadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        PreferenceStore.getInstance(activity).putLong2("stored_time",System.currentTimeMillis());
        MainActivity.Companion.showAdThenStart(activity, this.intent);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show takes the dismissal path, so the intent is still handed on without the ad.
        onAdDismissedFullScreenContent();
    }

    @Override
    public final void onAdImpression() {
}

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
