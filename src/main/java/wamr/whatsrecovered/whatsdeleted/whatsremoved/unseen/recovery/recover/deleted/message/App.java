/*
 * Application class that wires up ads, billing and remote settings when the process starts, and
 * shows an app open ad when the app comes to the foreground. onCreate initializes Paper and
 * ExperimentPrefs, builds the billing client, launches SetupTask on an IO coroutine for ad ids and
 * Remote Config, then registers itself for activity callbacks and process lifecycle events.
 * onActivityStarted records the host activity, and the process ON_START event calls onResume,
 * which either shows the cached ad of AppOpenAdManager over that activity or starts a load. The
 * static fields are shared settings that other classes read or write.
 */
package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message;

import a0.i0_2;

import kotlin.ResultKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.consent.PreferenceStore;
import app.listeners.NoOpAdCallback;
import app.listeners.PurchasesUpdatedForwarder;
import app.listeners.RemoteConfigListener;
import app.splash.ExperimentPrefs;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.internal.ads.aj;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.ActivityAccessStoragePermission;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.ActivityNotificationPermission;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.InappActivity;

public final class App extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Host for the app open ad. It is updated only while no app open ad is showing, so activities
     * started during the ad do not replace it.
     */
    public Activity currentActivity;
    public AppOpenAdManager appOpenAdManager;
    public FirebaseRemoteConfig remoteConfig;
    /**
     * InterstitialAdCallback sets this false on dismissal; while it is true, onResume shows no app
     * open ad.
     */
    public static boolean isFullscreenAdShowing;
    public BillingClient billingClient;

    public static ExperimentPrefs adManager;
    public static long startTime = System.currentTimeMillis();
    public static boolean isPremium;
    /**
     * These initial values also become the Remote Config defaults in SetupTask, which reassigns
     * some of them first.
     */
    public static String subscriptionProductId = "weekly_sub";
    public static boolean adsEnabled = true;
    public static String interstitialAdUnitId = "";
    public static String bannerAdUnitId = "";
    public static String rewardedAdUnitId = "";
    public static String nativeAdUnitId = "";
    public static String splashAdUnitId = "";
    public static long splashTimeout = 20000L;
    public static long adLoadTimeout = 15000L;
    public static int maxAdRetries = 3;
    public static String defaultLanguage = "en";
    public static boolean adLoading;
    /** When the media list was last refreshed in full (RefreshListener2). */
    public static long lastRefreshTime;
    /**
     * FullScreenAdCallback notifies this after the app open ad is dismissed or fails to show.
     */
    public interface AdDismissListener {
        void onAdClosed();
    }
    public static final class ThemeHelper {
        /**
         * AppCompatDelegate.setDefaultNightMode, which the callers run first, already recreates
         * the started activities in the new mode, so nothing is left to apply here.
         */
        public static void applyTheme(Activity activity) {
        }
    }
    public static final class AppUtils {
        /**
         * Keeps a per-key boolean that defaults to true. The first call writes false and then logs
         * an analytics event named key, with one string parameter key=key. Every later call finds
         * false and does nothing. Because the flag is written before logging, an event whose
         * logging throws still counts as sent.
         */
        public static void trackEventOnce(Context context, String key) {
            Intrinsics.checkNotNullParameter(context, "context");

            Boolean b = PreferenceStore.getInstance(context).getBoolean(key, true);
            boolean firstTime = b;
            if (firstTime) {
                PreferenceStore.getInstance(context).putBoolean2(key, Boolean.FALSE);
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                Bundle bundle = new Bundle();
                bundle.putString(key, key);
                firebaseAnalytics.logEvent(key, bundle);
                Log.d("trackingevent", key);
            }
        }
        /**
         * Reapplies the language that setLanguage saved under app_lang in the settings
         * preferences, falling back to en only when the stored value is null.
         */
        public static void applySavedLanguage(Activity context) {
            Intrinsics.checkNotNullParameter(context, "activity");
            String string = context.getSharedPreferences("settings", 0).getString("app_lang", "");
            Log.d("lalalalalala", String.valueOf(string));
            String lang = string;
            if (string==null){
                lang="en";
            }
            setLanguage(context, lang);
        }
        /**
         * Sets the JVM default locale and updates this activity's resources to that locale, using
         * the base context's display metrics. It then saves the tag for applySavedLanguage;
         * apply() writes the preference asynchronously.
         */
        public static void setLanguage(Activity context, String lang) {
            Intrinsics.checkNotNullParameter(context, "activity");
            Intrinsics.checkNotNullParameter(lang, "string");

            Locale locale = new Locale(lang);
            Locale.setDefault(locale);

            Configuration configuration = new Configuration();
            configuration.locale = locale;

            context.getResources().updateConfiguration(configuration, context.getBaseContext().getResources().getDisplayMetrics());

            SharedPreferences.Editor editor = context.getSharedPreferences("settings", 0).edit();
            editor.putString("app_lang", lang);
            editor.apply();
        }

    }
    @Override
    public void onCreate() {
        super.onCreate();

        // Paper needs init before any book is read or written, so it runs first.
        Paper.init(getApplicationContext());
        adManager = new ExperimentPrefs(this);
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        // Purchase updates from this client go to a PurchasesUpdatedForwarder built on this App,
        // and the client opts in to pending purchases.
        billingClient = BillingClient.newBuilder(this)
                .setListener(new PurchasesUpdatedForwarder(this))
                .enablePendingPurchases()
                .build();
        // SetupTask runs on an IO thread, so ad ids and Remote Config are set some time after
        // onCreate returns. Anything read earlier sees the initial values, for example an empty
        // appOpenAdUnitId.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetupTask(null));

        // Hook activity lifecycle for ads
        registerActivityLifecycleCallbacks(this);
        // The process ON_START event fires when the first activity starts, including on return
        // from the background, and is routed to onResume.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // This must exist before any activity starts, because onActivityStarted and onResume throw
        // while it is null.
        appOpenAdManager = new AppOpenAdManager();
    }
    /**
     * Log tag shared with the ad callbacks, which read it through their App reference.
     */
    public final String logTag = "AppOpenAdManager";

    public String appOpenAdUnitId = "";

    /**
     * Despite its name, this runs on the process ON_START event. It proceeds only when the current
     * activity is none of Splash, the two permission screens or InappActivity, no fullscreen ad is
     * up, and the purchase preference is false.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onResume() {
        Log.d("AppOpenAdManagerif", String.valueOf(this.currentActivity));
        Activity activity = this.currentActivity;
        if (!(activity instanceof Splash) && !(activity instanceof ActivityAccessStoragePermission) && !(activity instanceof ActivityNotificationPermission)  && !(activity instanceof InappActivity) && !isFullscreenAdShowing &&
                !PreferenceStore.getInstance(this).getBoolean("purchase", false)
        ) {
            Activity adActivity = this.currentActivity;
            // A null currentActivity passes the instanceof checks above and fails here with an
            // exception.
            Intrinsics.checkNotNull(adActivity);
            AppOpenAdManager appOpenAdManager1 = this.appOpenAdManager;
            if (appOpenAdManager1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appOpenAdManager");
                throw null;
            }

            i0_2 dismissListener = new i0_2();
            if (appOpenAdManager1.isShowingAd) {
               Log.d(App.this.logTag, "The app open ad is already showing.");
            } else
            {

                // A full-window, white, non-cancellable dialog covers the activity while the ad is
                // up, and FullScreenAdCallback dismisses it. It is built on every pass but shown
                // only when an ad is shown.
                Dialog progressDialog = new Dialog(adActivity);
                progressDialog.setContentView(R.layout.ad_loading_dialog);
                Window window = progressDialog.getWindow();

                if (window != null) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    window.setGravity(Gravity.CENTER);
                    window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                }

                progressDialog.setCancelable(false);

            // With no valid ad, nothing is shown this time; loadAd starts a request so that a
            // later ON_START can show the ad.
            if (!appOpenAdManager1.isAdAvailable()) {
                Log.d(App.this.logTag, "The app open ad is not ready yet.");
                appOpenAdManager1.loadAd(adActivity);
            } else {
                AppOpenAd appOpenAd = appOpenAdManager1.appOpenAd;
                  if (appOpenAd != null) {
                      // The callback is attached before show so that dismissal or failure resets
                      // the state, closes the dialog and reloads.
                      appOpenAd.setFullScreenContentCallback(new FullScreenAdCallback(App.this, appOpenAdManager1, adActivity, dismissListener, progressDialog));
                  }
                  // The ad is marked as showing before show, so activities started by the ad leave
                  // currentActivity alone and a repeated ON_START exits early above.
                  appOpenAdManager1.isShowingAd = true;
                    if (!adActivity.isFinishing()) {
                        progressDialog.show();
                    }
                appOpenAd = appOpenAdManager1.appOpenAd;
                if (appOpenAd != null) {
                    appOpenAd.show(adActivity);
                }
            }
          }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }


    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        AppOpenAdManager appOpenAdManager = this.appOpenAdManager;
        if (appOpenAdManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appOpenAdManager");
            throw null;
        }

        if (!appOpenAdManager.isShowingAd) {
            this.currentActivity = activity;
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public final ArrayList<PurchasesUpdatedListener> pendingItems = new ArrayList<>();
    /**
     * Inner class, so loadAd can read App.this.appOpenAdUnitId. AppOpenAdLoadCallback sets
     * appOpenAd, isLoading and loadTime, onResume sets isShowingAd, and FullScreenAdCallback
     * clears appOpenAd and isShowingAd.
     */
    public final class AppOpenAdManager {
        public AppOpenAd appOpenAd;
        public boolean isLoading;
        public boolean isShowingAd;
        public long loadTime;

        /**
         * True only for a non-null ad loaded under four hours ago: 4 × 3,600,000 = 14,400,000 ms.
         * An ad loaded at T is available at T + 3 h 59 min but not at exactly T + 4 h, because the
         * test is strict.
         */
        public final boolean isAdAvailable() {
            boolean available;
            if (this.appOpenAd != null) {
                long dateDifference = (new Date()).getTime() - this.loadTime;
                long numMilliSecondsPerHour = 3600000L;
                if (dateDifference < numMilliSecondsPerHour * (long) 4) {
                    available = true;
                    return available;
                }
            }

            available = false;
            return available;
        }

        /**
         * Returns early while a request is pending or a fresh ad is cached. An ad older than four
         * hours fails isAdAvailable and is replaced by a new request.
         */
        public final void loadAd(@NonNull Activity context) {
            Intrinsics.checkNotNullParameter(context, "context");
            if (this.isLoading) {
                return;
            }
            if (this.isAdAvailable()) {
                return;
            }
            // Set before the request, so calls made while it is pending return at the first check;
            // both outcomes in AppOpenAdLoadCallback clear it.
            this.isLoading = true;
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(
                    (Context)context,
                    appOpenAdUnitId,
                    request,
                    new AppOpenAdLoadCallback(App.this, this)
            );

        }

    }
    /**
     * Coroutine body launched once from onCreate. It has no suspension points, so invokeSuspend
     * runs to the end in one call; invoke makes a fresh instance through create and runs it
     * directly.
     */
    private final class SetupTask extends SuspendLambda implements Function2<Object, Object, Object> {
        SetupTask(@Nullable Continuation<? super SetupTask> completion) {
            super(2, (Continuation) completion);
        }

            @NonNull
            @Override
            public final Continuation<Unit> create(@Nullable final Object value, @NonNull final Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new SetupTask((Continuation) completion);
            }

            @Nullable
            @Override
            public final Object invoke(Object value, Object completion) {
                SetupTask task = (SetupTask) (Object) this.create(value, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }

            @Nullable
            @Override
            public final Object invokeSuspend(@NonNull final Object result) {
                ResultKt.throwOnFailure(result);

                Context context = App.this.getApplicationContext();
                // Passed to setMinimumFetchIntervalInSeconds as a minimum of 60 seconds between
                // fetches.
                long timers_fetches = 60L;

                NoOpAdCallback noOpCallback = new NoOpAdCallback();
                MobileAds.initialize(context, noOpCallback);

                // These assignments come before the defaults map, which copies the current static
                // values.
                App.subscriptionProductId = "weekly_sub";
                App.adsEnabled = true;
                App.maxAdRetries = 3;
                App.interstitialAdUnitId = "ca-app-pub-0000000000000000/0000000001";
                App.this.appOpenAdUnitId = "ca-app-pub-0000000000000000/0000000002";
                App.splashAdUnitId = "ca-app-pub-0000000000000000/0000000003";

                App.this.remoteConfig = FirebaseRemoteConfig.getInstance();
                FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(timers_fetches)
                        .build();
                FirebaseRemoteConfig config = App.this.remoteConfig;
                // The settings, defaults and fetch calls all return tasks, and none is awaited
                // before the next is made.
                config.setConfigSettingsAsync(settings);
                // The values above stand for any key the fetched config lacks, so a missing key
                // leaves them as they are.
                HashMap<String, Object> defaults = new HashMap<>();
                defaults.put("inAppSubscriptionKey", App.subscriptionProductId);
                // Both click keys default to maxAdRetries; numbers are boxed as Integer or Long
                // according to the type of their field.
                defaults.put("clickRequiredToShowAppOpen", App.maxAdRetries);
                defaults.put("clickRequiredToShowInterstitial", App.maxAdRetries);
                defaults.put("showAdOnSplash", App.adsEnabled);
                defaults.put("time_differernce", App.splashTimeout);
                defaults.put("nativeAddLoadTime", App.adLoadTimeout);
                defaults.put("adapter_baner_ad_id", App.bannerAdUnitId);
                defaults.put("InterstitialAd_id_main", App.nativeAdUnitId);
                defaults.put("interstitial_ad_id_splash_2nd_case", App.rewardedAdUnitId);
                config.setDefaultsAsync(defaults);

                // The completed fetch task goes to RemoteConfigListener, which is given this App.
                config.fetchAndActivate().addOnCompleteListener(new RemoteConfigListener(App.this));

                return Unit.INSTANCE;
            }
        }

}
