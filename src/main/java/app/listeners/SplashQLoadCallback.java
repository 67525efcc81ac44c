/*
 * Load callback that stores the loaded ad in Splash.splashInterstitialAd, attaches SplashQCallback
 * and calls navigateToNextScreen, the same sequence SplashLoadCallback runs for Splash.appOpenAd.
 */
package app.listeners;

import app.splash.ExperimentConfig;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.Splash;

public final class SplashQLoadCallback extends InterstitialAdLoadCallback {
    public final Splash splash;

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        ExperimentConfig.getHandler().removeCallbacksAndMessages(null);
        Splash.splashInterstitialAd = interstitialAd;
        // Attached before navigateToNextScreen, so the callback is in place for any show that the
        // navigation triggers.
        interstitialAd.setFullScreenContentCallback(new SplashQCallback(this.splash));
        this.splash.navigateToNextScreen();
    }

    public SplashQLoadCallback(Splash splash) {
        this.splash = splash;
    }


}
