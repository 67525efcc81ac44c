/*
 * Handles the outcome of one AppOpenAd request started by AppOpenAdManager.loadAd. Success stores
 * the ad and its load time, which starts the four-hour window that isAdAvailable checks; failure
 * only logs. Both outcomes clear isLoading so that a later loadAd can try again.
 */
package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message;

import android.util.Log;

import java.util.Date;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenAdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final App.AppOpenAdManager adManager;

    public AppOpenAdLoadCallback(App app, App.AppOpenAdManager adManager) {
        this.app = app;
        this.adManager = adManager;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        String errorMessage = loadAdError.getMessage();
        Log.d(app.logTag, errorMessage);
        adManager.isLoading = false;
    }
    public final App app;

    @Override
    public final void onAdLoaded(AppOpenAd ad) {

        Log.d(app.logTag, "Ad was loaded.");

        App.AppOpenAdManager manager = adManager;

        manager.appOpenAd = ad;
        manager.isLoading = false;
        manager.loadTime = (new Date()).getTime();
    }

}
