package app.listeners;

import app.splash.ExperimentConfig;
import z4.a_2;
import z4.b_2;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.Splash;

public final class SplashQLoadCallback extends b_2 {
    public final Splash splash;

    @Override
    public final void c(Object loadedAd) {
        a_2 interstitialAd = (a_2) loadedAd;
        ExperimentConfig.getHandler().removeCallbacksAndMessages(null);
        Splash.splashInterstitialAd = interstitialAd;
        interstitialAd.c( new SplashQCallback(this.splash));
        this.splash.navigateToNextScreen();
    }

    public SplashQLoadCallback(Splash splash) {
        this.splash = splash;
    }


}
