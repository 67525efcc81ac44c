/*
 * Copies values from Firebase Remote Config into App's static settings once the config task
 * completes. It then saves the rewarded ad unit id in PreferenceStore and passes the config to
 * ExperimentConfig. App and the store are only updated when the task succeeded.
 */
package app.listeners;

import android.util.Log;

import app.consent.PreferenceStore;
import app.splash.ExperimentConfig;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.App;

public final class RemoteConfigListener implements OnCompleteListener<Boolean> {

    public final App app;

    public RemoteConfigListener(App app) {
        this.app = app;
    }

    // Copies the fetched remote config values into the app's settings.
    @Override
    public final void onComplete(Task<Boolean> task) {
        App app = this.app;
        // A failed task changes nothing here, and ExperimentConfig.load is not called either.
        if (task.isSuccessful()) {
            // Keys are read in a fixed order, and any failure, such as a value Integer.parseInt
            // rejects, jumps to the catch. Fields assigned before the failure keep their new
            // values, those after it keep their previous ones, and the preference write is
            // skipped.
            try {
                FirebaseRemoteConfig config = app.remoteConfig;
                App.subscriptionProductId = config.getString("inAppSubscriptionKey");
                config = app.remoteConfig;
                Integer.parseInt(config.getString("clickRequiredToShowAppOpen"));
                config = app.remoteConfig;
                App.maxAdRetries = Integer.parseInt(config.getString("clickRequiredToShowInterstitial"));
                config = app.remoteConfig;
                App.adsEnabled = config.getBoolean("showAdOnSplash");
                config = app.remoteConfig;
                config.getBoolean("inAppScreenShow");
                config = app.remoteConfig;
                App.splashTimeout = config.getLong("time_differernce");
                config = app.remoteConfig;
                config.getLong("time_for_ad_load");
                config = app.remoteConfig;
                App.adLoadTimeout = config.getLong("nativeAddLoadTime");
                config = app.remoteConfig;
                config.getLong("nativeAddShowTime");
                config = app.remoteConfig;
                App.bannerAdUnitId = config.getString("adapter_baner_ad_id");
                config = app.remoteConfig;
                App.nativeAdUnitId = config.getString("InterstitialAd_id_main");
                config = app.remoteConfig;
                config.getString("native_id_activity_complete_chat");
                config = app.remoteConfig;
                App.rewardedAdUnitId = config.getString("interstitial_ad_id_splash_2nd_case");
                PreferenceStore store = PreferenceStore.getInstance(app);
                String adId = App.rewardedAdUnitId;
                // apply() writes the preference asynchronously, while App.rewardedAdUnitId in
                // memory is already set.
                store.preferences.edit().putString("ad_id", adId).apply();
            } catch (Exception e) {
                Log.e("TAG", "onComplete: " + e.getMessage());
            }
            // Runs after the reads above whatever they met, since it reads its own keys with its
            // own defaults.
            FirebaseRemoteConfig config = app.remoteConfig;
            ExperimentConfig.load(config);
        }
    }
}
