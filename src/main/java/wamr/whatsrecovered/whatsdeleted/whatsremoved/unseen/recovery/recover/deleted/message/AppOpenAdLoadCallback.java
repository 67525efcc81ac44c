package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message;

import android.util.Log;

import java.util.Date;

import p4.k_2;

/**
 * Clears adManager.isLoading on both outcomes so loadAd can run again; on success stores the ad
 * and stamps loadTime, starting the 4-hour availability window.
 */
public final class AppOpenAdLoadCallback extends r4.a_2.a_3 {
    public final App.AppOpenAdManager adManager;

    public AppOpenAdLoadCallback(App app, App.AppOpenAdManager adManager) {
        this.app = app;
        this.adManager = adManager;
    }

    @Override
    public final void b(k_2 loadAdError) {
        String errorMessage = loadAdError.b;
        Log.d(app.logTag, errorMessage);
        adManager.isLoading = false;
    }
    public final App app;

    @Override
    public final void c(Object loaded) {
        r4.a_2 ad = (r4.a_2) loaded;

        Log.d(app.logTag, "Ad was loaded.");

        App.AppOpenAdManager manager = adManager;

        manager.appOpenAd = ad;
        manager.isLoading = false;
        manager.loadTime = (new Date()).getTime();
    }

}
