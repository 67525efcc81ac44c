/*
 * Load callback for the Splash interstitial: it fills Splash.appOpenAd, wires
 * SplashDismissCallback to the ad, then moves on via navigateToNextScreen.
 */
package app.listeners;

import app.splash.ExperimentConfig;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.Splash;

public final class SplashLoadCallback extends InterstitialAdLoadCallback {
    public final Splash splash;

    @Override
    public final void onAdLoaded(InterstitialAd appOpenAd) {
        // Passing null removes every pending callback and message on the shared ExperimentConfig
        // handler, so none queued earlier runs after the ad arrives.
        ExperimentConfig.getHandler().removeCallbacksAndMessages(null);
        Splash.appOpenAd = appOpenAd;
        appOpenAd.setFullScreenContentCallback(new SplashDismissCallback(this.splash));
        this.splash.navigateToNextScreen();
    }

    public SplashLoadCallback(Splash splash) {
        this.splash = splash;
    }

}
