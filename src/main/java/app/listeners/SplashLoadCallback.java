package app.listeners;

import app.splash.ExperimentConfig;
import z4.a_2;
import z4.b_2;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.Splash;

public final class SplashLoadCallback extends b_2 {
    public final Splash splash;

    @Override
    public final void c(Object loadedAd) {
        a_2 appOpenAd = (a_2) loadedAd;
        ExperimentConfig.getHandler().removeCallbacksAndMessages(null);
        Splash.appOpenAd = appOpenAd;
        appOpenAd.c( new SplashDismissCallback(this.splash));
        this.splash.navigateToNextScreen();
    }

    public SplashLoadCallback(Splash splash) {
        this.splash = splash;
    }

}
