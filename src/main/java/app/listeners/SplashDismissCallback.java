package app.listeners;

import androidx.fragment.app.s_2;

import com.google.android.gms.internal.ads.i_2;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.Splash;

public final class SplashDismissCallback extends s_2 {
    public final Splash splash;

    @Override
    public final void f() {
        Splash.appOpenAd = null;
        Long storedTime = System.currentTimeMillis();
        i_2.i(this.splash, "stored_time", storedTime);
        this.splash.navigateToNextScreen();
    }

    @Override
    public final void g(p4.a_2 error) {
        boolean ready = Splash.adReady;
        this.splash.navigateToNextScreen();
        Splash.appOpenAd = null;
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

    public SplashDismissCallback(Splash splash) {
        this.splash = splash;
    }
}
