/*
 * Full-screen callback attached to the ad held in Splash.appOpenAd. Dismissing the ad or failing
 * to show it clears that static field and calls Splash.navigateToNextScreen. Only a dismissal also
 * passes the current time to i_2.i under "stored_time".
 */
package app.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.internal.ads.i_2;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.Splash;

public final class SplashDismissCallback extends FullScreenContentCallback {
    public final Splash splash;

    @Override
    public final void onAdDismissedFullScreenContent() {
        // An AdMob full-screen ad can be shown only once, so the used ad is dropped from the
        // shared field.
        Splash.appOpenAd = null;
        Long storedTime = System.currentTimeMillis();
        i_2.i(this.splash, "stored_time", storedTime);
        this.splash.navigateToNextScreen();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        boolean ready = Splash.adReady;
        Splash.appOpenAd = null;
        this.splash.navigateToNextScreen();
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

    public SplashDismissCallback(Splash splash) {
        this.splash = splash;
    }
}
