package app.listeners;

import android.util.Log;

import app.consent.PreferenceStore;
import app.splash.ExperimentConfig;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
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
            // Reads run in this order. The first exception, such as a non-numeric value reaching
            // either parseInt, ends the copy. Fields set before it keep their new values and later
            // ones keep their old ones.
            try {
                FirebaseRemoteConfig config = app.remoteConfig;
                Intrinsics.checkNotNull(config);
                App.subscriptionProductId = config.getString("inAppSubscriptionKey");
                config = app.remoteConfig;
                Intrinsics.checkNotNull(config);
                // The parsed value is not stored, but a non-numeric string still throws here and
                // stops all the reads after it.
                Integer.parseInt(config.getString("clickRequiredToShowAppOpen"));
                config = app.remoteConfig;
                Intrinsics.checkNotNull(config);
                App.maxAdRetries = Integer.parseInt(config.getString("clickRequiredToShowInterstitial"));
                config = app.remoteConfig;
                Intrinsics.checkNotNull(config);
                App.adsEnabled = config.getBoolean("showAdOnSplash");
                config = app.remoteConfig;
                Intrinsics.checkNotNull(config);
                config.getBoolean("inAppScreenShow");
                config = app.remoteConfig;
                Intrinsics.checkNotNull(config);
                App.splashTimeout = config.getLong("time_differernce");
                config = app.remoteConfig;
                Intrinsics.checkNotNull(config);
                config.getLong("time_for_ad_load");
                config = app.remoteConfig;
                Intrinsics.checkNotNull(config);
                App.adLoadTimeout = config.getLong("nativeAddLoadTime");
                config = app.remoteConfig;
                Intrinsics.checkNotNull(config);
                config.getLong("nativeAddShowTime");
                config = app.remoteConfig;
                Intrinsics.checkNotNull(config);
                App.bannerAdUnitId = config.getString("adapter_baner_ad_id");
                config = app.remoteConfig;
                Intrinsics.checkNotNull(config);
                App.nativeAdUnitId = config.getString("InterstitialAd_id_main");
                config = app.remoteConfig;
                Intrinsics.checkNotNull(config);
                config.getString("native_id_activity_complete_chat");
                config = app.remoteConfig;
                Intrinsics.checkNotNull(config);
                App.rewardedAdUnitId = config.getString("interstitial_ad_id_splash_2nd_case");
                PreferenceStore store = PreferenceStore.getInstance(app);
                String adId = App.rewardedAdUnitId;
                // The splash ad id is also written to preferences under "ad_id"; apply() writes it
                // asynchronously.
                store.preferences.edit().putString("ad_id", adId).apply();
            } catch (Exception e) {
                Log.e("TAG", "onComplete: " + e.getMessage());
            }
            // Runs after the reads above whatever they met, since it reads its own keys with its
            // own defaults.
            FirebaseRemoteConfig config = app.remoteConfig;
            Intrinsics.checkNotNull(config);
            ExperimentConfig.load(config);
        }
    }
}
