package app.listeners;

import android.util.Log;

import app.consent.PreferenceStore;
import app.splash.ExperimentConfig;
import b9.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.App;

public final class RemoteConfigListener implements OnCompleteListener {

    public final App app;

    public RemoteConfigListener(App app) {
        this.app = app;
    }

    // Copies the fetched remote config values into the app's settings.
    @Override
    public final void onComplete(Task task) {
        App app = this.app;
        // A failed task copies nothing, so the current values stay in place.
        if (task.isSuccessful()) {
            Boolean result = (Boolean) task.getResult();
            // Reads run in this order. The first exception, such as a non-numeric value reaching
            // either parseInt, ends the copy. Fields set before it keep their new values and later
            // ones keep their old ones.
            try {
                String key = App.inAppSubscriptionKey;
                f_2 config = app.remoteConfig;
                Intrinsics.checkNotNull(config);
                App.inAppSubscriptionKey = config.c("inAppSubscriptionKey");
                config = app.remoteConfig;
                Intrinsics.checkNotNull(config);
                // The parsed value is not stored, but a non-numeric string still throws here and
                // stops all the reads after it.
                Integer.parseInt(config.c("clickRequiredToShowAppOpen"));
                config = app.remoteConfig;
                Intrinsics.checkNotNull(config);
                App.clickRequiredToShowInterstitial = Integer.parseInt(config.c("clickRequiredToShowInterstitial"));
                config = app.remoteConfig;
                Intrinsics.checkNotNull(config);
                App.showAdOnSplash = config.a("showAdOnSplash");
                config = app.remoteConfig;
                Intrinsics.checkNotNull(config);
                config.a("inAppScreenShow");
                config = app.remoteConfig;
                Intrinsics.checkNotNull(config);
                App.timeDifference = config.b("time_differernce");
                config = app.remoteConfig;
                Intrinsics.checkNotNull(config);
                config.b("time_for_ad_load");
                config = app.remoteConfig;
                Intrinsics.checkNotNull(config);
                App.nativeAdLoadTime = config.b("nativeAddLoadTime");
                config = app.remoteConfig;
                Intrinsics.checkNotNull(config);
                config.b("nativeAddShowTime");
                config = app.remoteConfig;
                Intrinsics.checkNotNull(config);
                App.adapterBannerAdId = config.c("adapter_baner_ad_id");
                config = app.remoteConfig;
                Intrinsics.checkNotNull(config);
                App.interstitialAdIdMain = config.c("InterstitialAd_id_main");
                config = app.remoteConfig;
                Intrinsics.checkNotNull(config);
                config.c("native_id_activity_complete_chat");
                config = app.remoteConfig;
                Intrinsics.checkNotNull(config);
                App.splashInterstitialAdId = config.c("interstitial_ad_id_splash_2nd_case");
                PreferenceStore store = PreferenceStore.getInstance(app);
                String adId = App.splashInterstitialAdId;
                // The splash ad id is also written to preferences under "ad_id"; apply() writes it
                // asynchronously.
                store.preferences.edit().putString("ad_id", adId).apply();
                config = app.remoteConfig;
                Intrinsics.checkNotNull(config);
                // Runs last, so it is reached only when every earlier read and parse succeeded.
                ExperimentConfig.load(config);
            } catch (Exception e) {
                Log.e("TAG", "onComplete: " + e.getMessage());
            }
        }
    }
}
