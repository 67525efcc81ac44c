/*
 * Splash screen that chooses the first screen after launch and whether a full-screen ad comes
 * first. On a first install it runs a consent check through MediaClickListener and the UMP consent
 * information, then continues through navigateFromSplashToOnwards; on later launches it calls
 * ExperimentConfig.showAdFlow directly. The showAdFlow callback stores the target in
 * ExperimentConfig.nextActivity, then loads an ad with SplashLoadCallback on a first run or goes
 * through checkInAppThenRoute otherwise. navigateToNextScreen reads the companion's ad fields and
 * the experiment variant to pick the screen and the ad. SplashAdHelper shows the shared
 * interstitialAd and clears it on dismissal.
 */
package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message

import kotlinx.coroutines.Dispatchers
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.FullScreenContentCallback
import androidx.lifecycle.e0_2
import kotlinx.coroutines.launch
import app.consent.MediaClickListener
import app.consent.ConsentStatus
import app.consent.ConsentView
import app.consent.InitErrorListener
import app.consent.InitSuccessListener
import app.consent.PreferenceStore
import app.listeners.BillingSetupListener
import app.listeners.SplashLoadCallback
import app.listeners.SplashQLoadCallback
import app.splash.BaseActivity
import app.splash.ExperimentConfig
import ads.config.AdRequestConfig
import ads.config.ConsentParams
import com.google.android.ump.UserMessagingPlatform
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.ads.aj
import com.google.android.gms.internal.ads.i_2
import kotlinx.coroutines.CoroutineScope
import databinding.ActivitySplashBinding
import io.paperdb.Paper
import tasks.SplashStartupTask
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.InappActivity
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.LanguagesActivity
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.WelcomeScreenActivity

class Splash : BaseActivity(), PurchasesUpdatedListener {

    /**
     * Every log call in the consent callbacks below uses this tag, so one log filter shows the
     * whole consent sequence.
     */
    private val logTag = "consentTAG"

    /**
     * The JvmField fields are static, so ads loaded anywhere in the app are visible here.
     * navigateToNextScreen reads splashInterstitialAd and appOpenAd, showAdFlow receives adReady,
     * and SplashAdHelper shows and clears interstitialAd.
     */
    companion object {

        @JvmField
        var splashInterstitialAd: InterstitialAd? = null
        @JvmField
        var appOpenAd: InterstitialAd? = null
        @JvmField
        var adReady = false
        @JvmField
        var interstitialAd: InterstitialAd? = null
        /** Set by BaseActivity's routing: true only on the way to the home screen. */
        @JvmField
        var permissionsGranted = false

    }

    private lateinit var binding: ActivitySplashBinding

    /** Days of the subscription's free trial, set by SplashSkuDetailsListener. */
    @JvmField
    var trialPeriod: String = "0"

        private var pendingMessage: String = ""
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Bind the layout, failing on the first required view that is missing
            val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
            // Only cont_txt goes into the binding. headertext and ll are checked for presence and
            // then dropped, so removing either from the layout makes onCreate throw.
            val contTxt = aj.n(view, R.id.cont_txt) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cont_txt))
            aj.n(view, R.id.headertext) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.headertext))
            aj.n(view, R.id.ll) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ll))
            // The root view must be a ConstraintLayout; any other root type fails this cast with a
            // ClassCastException.
            val layout = view as ConstraintLayout
            binding = ActivitySplashBinding(layout, contTxt)
            setContentView(layout)
            i_2.e(this,"splash oncreate.\n")


            val app = applicationContext as App
            // The contains check stops this same instance from being added to pendingItems twice.
            if (!app.pendingItems.contains(this)) app.pendingItems.add(this)

            // If billingClient is null, no connection is started and BillingSetupListener never
            // receives this activity.
            app.billingClient?.startConnection(BillingSetupListener(this))


            App.AppUtils.applySavedLanguage(this)
            val sharedPreferences = PreferenceStore.getInstance(this)
            val darkModeToggle = sharedPreferences.getBoolean("darkmode", false)
            // Reads the darkmode preference, which defaults to false, so the app uses the light
            // theme until that preference is set.
            if (darkModeToggle) AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            else AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            App.AppUtils.trackEventOnce(this, "SplashScreen_OncreateEvent")

            // The scope is created here and is not bound to the activity, so the startup task
            // keeps running on the IO dispatcher after this activity finishes.
            CoroutineScope(Dispatchers.IO).launch(block = SplashStartupTask(this, null) as suspend CoroutineScope.() -> Unit)

            // On a first install, cont_txt stays hidden until navigateFromSplashToOnwards makes it
            // visible.
            var isFirstInstall =
                PreferenceStore.getInstance(this).getBoolean("first_install", true)

            if (isFirstInstall) {
                binding.contTxt.visibility = View.GONE

                val consentController = MediaClickListener(this)
                // If ads can already be requested, the consent form is skipped and routing starts
                // at once.
                if (consentController.canRequestAds()) {
                    navigateFromSplashToOnwards()

                } else {
                    // Dismissal, no consent needed, init error, form show failure and form load
                    // failure all lead onward, so a consent problem does not leave the user stuck
                    // on the splash.
                    // The other callbacks only log.
                    consentController.view = object : ConsentView {
                        override fun showProgress() {
                            Log.e(logTag, "onInitializationSuccess: ")
                        }

                        override fun updateStatus(status: ConsentStatus) {
                            Log.d(
                                logTag,
                                "onConsentStatus: $status, canRequestAds: ${consentController.canRequestAds()}"
                            )
                        }


                        override fun onFormDismissed() {
                            Log.e(logTag, "onConsentFormDismissed: ")
                            navigateFromSplashToOnwards()
                        }

                        override fun showInitError(error: String) {
                            Log.e(logTag, "onInitializationError: $error")
                            navigateFromSplashToOnwards()
                        }

                        override fun hideProgress() {
                            Log.d(
                                logTag,
                                "onReadyForInitialization, canRequestAds: ${consentController.canRequestAds()}"
                            )
                        }

                        override fun onFormShowRequested() {
                            Log.e(logTag, "onRequestShowConsentForm: ")
                        }

                        override fun onConsentNotRequired() {
                            Log.e(logTag, "onConsentFormAvailability: ")
                            navigateFromSplashToOnwards()
                        }

                        override fun onFormShowFailed() {
                            Log.e(logTag, "onConsentFormShowFailure: ")
                            navigateFromSplashToOnwards()

                        }

                        override fun onFormLoadFailed(error: String) {
                            Log.e(logTag, "onConsentFormLoadFailure: ")
                            navigateFromSplashToOnwards()
                        }

                        override fun onFormLoaded() {
                            Log.e(logTag, "onConsentFormLoadSuccess: ")
                        }
                    }

                    val releaseExtras = AdRequestConfig.Builder(this)
                    releaseExtras.consentStatus = 1
                    releaseExtras.testDeviceIds.add("12abcefc-be8f-4e76-b848-bed61e98c2b3")
                    releaseExtras.build()


                    Log.d(
                        "consentControllerTAG",
                        "Release parameters setTagForUnderAgeOfConsent"
                    )
                    // These params, built with enabled set to false, are the ones passed to
                    // requestConsentInfoUpdate below.
                    val releaseParamsBuilder = ConsentParams.ConsentParamsBuilder()
                    releaseParamsBuilder.enabled = false
                    val releaseParams = ConsentParams(releaseParamsBuilder)

                    // consentInformation must be set before requestConsentInfoUpdate is called on
                    // it. Both listeners receive consentController, whose view was set above.
                    consentController.consentInformation = UserMessagingPlatform.getConsentInformation(this)

                    Log.d("consentControllerTAG", "All is OK not Reset in release")
                    // Calls the view directly here only to log whether ads can be requested before
                    // the update starts.
                    consentController.view.hideProgress()
                    Log.d("consentControllerTAG", "onReadyForInitialization")
                    consentController.consentInformation.requestConsentInfoUpdate(
                        this,
                        releaseParams,
                        InitSuccessListener(consentController),
                        InitErrorListener(consentController)
                    )





                }
            } else {
                // Later launches skip consent. The lambda matches the one in
                // navigateFromSplashToOnwards, but this path leaves cont_txt as laid out and makes
                // no i_2.i call, so a change to one lambda usually needs the same change in the
                // other.
                aj.m(this, "Splash_Screen_2nd_case")
                ExperimentConfig.showAdFlow(
                    this,
                    i_2.h(this, "isFirstRun", true) as Boolean,
                    i_2.f(this),
                    i_2.h(this, "purchase", false) as Boolean,
                    App.adsEnabled,
                    adReady,
                    { showAd, nextActivity ->
                        Log.i(
                            "ExperimentTools",
                            "navigateFromSplashToOnwards => callback showAd: $showAd classs: ${nextActivity?.simpleName}"
                        )
                        ExperimentConfig.nextActivity = nextActivity
                        val isFirstRun =
                            i_2.h(this, "isFirstRun", true) as Boolean
                        // isFirstRun is read again when the callback runs, not taken from the
                        // value passed to showAdFlow.
                        if (isFirstRun) {
                            InterstitialAd.load(
                                this,
                                App.interstitialAdUnitId,
                                AdRequest.Builder().build(),
                                SplashLoadCallback(this)
                            )
                        } else {
                            checkInAppThenRoute(this@Splash)
                        }
                    }
                )

            }
        }
    /**
     * Several consent callbacks call this, and it also runs straight after the canRequestAds
     * check. Each call logs the event, shows cont_txt and starts showAdFlow.
     */
    private fun navigateFromSplashToOnwards() {
        aj.m(this, "Splash_Screen_1st_case")

        binding.contTxt.visibility = View.VISIBLE
        ExperimentConfig.showAdFlow(
            this,
            i_2.h(this, "isFirstRun", true) as Boolean,
            i_2.f(this),
            i_2.h(this, "purchase", false) as Boolean,
            App.adsEnabled,
            adReady,
            { showAd, nextActivity ->
                Log.i(
                    "ExperimentTools",
                    "navigateFromSplashToOnwards => callback showAd: $showAd classs: ${nextActivity?.simpleName}"
                )
                ExperimentConfig.nextActivity = nextActivity
                val isFirstRun =
                    i_2.h(this, "isFirstRun", true) as Boolean
                if (isFirstRun) {
                    InterstitialAd.load(
                        this, App.interstitialAdUnitId, AdRequest.Builder().build(),
                        SplashLoadCallback(this)
                    )

                } else {
                    checkInAppThenRoute(this@Splash)
                }
            }
        )

        // Runs as soon as showAdFlow returns, whether or not its callback has run yet.
        i_2.i(this, "showPrivacy", false)
    }
    private fun checkInAppThenRoute(activity: Splash) {
        // Paper returns the given default false when the inapp key is missing. False loads an ad
        // from rewardedAdUnitId with SplashQLoadCallback; true routes at once.
        val inAppRewarded = Paper.book().read("inapp", false)!!
        if (!inAppRewarded) {
            InterstitialAd.load(activity, App.rewardedAdUnitId, AdRequest.Builder().build(), SplashQLoadCallback(this))
        } else {
            navigateToNextScreen()
        }
    }
    @SuppressLint("UseKtx")
    fun navigateToNextScreen() {
        val sharedPref = getSharedPreferences("PREFERENCE", MODE_PRIVATE)
        // LanguagesActivity is the default when a variant branch below does not override it, as on
        // a first run in variant TWO.
        var nextActivity: Class<*> = LanguagesActivity::class.java

        // When neither splash ad is held, the target comes from ExperimentConfig.nextActivity,
        // which the showAdFlow callback must have set first; the !! throws if it is still null.
        val showFallback =
            splashInterstitialAd == null && appOpenAd == null

        if (showFallback) {
            val targetActivity = ExperimentConfig.nextActivity!!
            if (targetActivity == InappActivity::class.java) {
                e0_2.logEvent(this, "In_App_screen_First(1st_Open)")
            } else if (targetActivity == LanguagesActivity::class.java) {
                e0_2.logEvent(this, "Language_screen(1st_Open)")
            }
            startActivity(Intent(this, targetActivity))
            finish()
        } else {
            val isFirstRun = i_2.h(this, "isFirstRun", true) as Boolean
            val installFlag = i_2.f(this)
            val purchaseFlag = i_2.h(this, "purchase", false) as Boolean
            val adsEnabled = App.adsEnabled

            // On a launch that is not the first run, inAppShown goes up by one whatever aclass is,
            // for example 2 becomes 3, and the in-app event is logged. The !! throws a
            // NullPointerException if adManager, experimentPrefs or its value is null.
            fun classAfterAdFromSplash(showAd: Boolean, aclass: Class<*>) {
                Log.i("ExperimentTools", "classAfterAdFromSplash => : showAd = $showAd")
                if (!(i_2.h(this, "isFirstRun", true) as Boolean)) {
                    val shownCount = ExperimentConfig.inAppShownCount() + 1
                    App.adManager?.experimentPrefs?.value?.edit()?.putLong("inAppShown", shownCount)?.apply()!!
                    e0_2.logEvent(this, "In_App_screen_First(1st_Open)")
                } else if (aclass == LanguagesActivity::class.java) {
                    e0_2.logEvent(this, "Language_screen(1st_Open)")
                }

                // ExperimentConfig.nextActivity is set to aclass before an ad shows.
                // splashInterstitialAd wins over appOpenAd, and if both are null the screen opens
                // directly.
                if (showAd) {
                    ExperimentConfig.nextActivity = aclass
                    when {
                        splashInterstitialAd != null -> splashInterstitialAd?.show(this)
                        appOpenAd != null -> appOpenAd?.show(this)
                        else -> {
                            val fallbackIntent = Intent(this, aclass)
                            startActivity(fallbackIntent)
                            finish()
                        }
                    }
                } else {
                    val finalIntent = Intent(this, aclass)
                    startActivity(finalIntent)
                    finish()
                }
            }

            // The experiment variant decides whether an ad is shown and which screen follows
            val flowVariant = ExperimentConfig.flowVariant
            val showAd: Boolean
            // Example with a limit of 3: a count of 3 with ads enabled shows an ad, then goes to
            // WelcomeScreenActivity, or stays on LanguagesActivity on a first run. A count of 1
            // with installFlag true and no purchase shows no ad and opens InappActivity even on a
            // first run.
            if (flowVariant == "ONE") {
                showAd = ExperimentConfig.inAppShownCount() >= ExperimentConfig.inAppShowLimit.toLong() && adsEnabled
                if (ExperimentConfig.inAppShownCount() >= ExperimentConfig.inAppShowLimit.toLong() || !installFlag || purchaseFlag) {
                    if (!isFirstRun) {
                        nextActivity = WelcomeScreenActivity::class.java
                    }
                } else {
                    nextActivity = InappActivity::class.java
                }
            } else if (flowVariant == "TWO") {
                showAd = installFlag && !purchaseFlag && adsEnabled
                if (!isFirstRun) {
                    nextActivity = WelcomeScreenActivity::class.java
                }
            } else {
                showAd = installFlag && !purchaseFlag && adsEnabled
                if (!isFirstRun) {
                    if (ExperimentConfig.inAppShownCount() >= ExperimentConfig.inAppShowLimit.toLong() || !installFlag || purchaseFlag) {
                        nextActivity = WelcomeScreenActivity::class.java
                    } else {
                        nextActivity = InappActivity::class.java
                    }
                }
            }
            classAfterAdFromSplash(showAd, nextActivity)
        }
    }
    /**
     * Only ITEM_ALREADY_OWNED changes state here. Every other response code, OK included, is
     * ignored by this listener.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            i_2.i(this, "purchase", true)
        }
    }
        /**
         * Nested in Splash, so it uses the companion's interstitialAd without qualification.
         * JvmStatic lets Java callers reach it without going through the instance.
         */
        object SplashAdHelper {

            @JvmStatic
            fun showInterstitialIfAllowed(activity: Activity) {
                val isPurchased = PreferenceStore.getInstance(activity)
                    .getBoolean("purchase", false)

                // Nothing happens when the purchase preference is true or no interstitial is held.
                // isFullscreenAdShowing is set before show, and the dismiss callback is attached
                // after the show call.
                if (!isPurchased && interstitialAd != null) {
                    App.isFullscreenAdShowing = true
                    interstitialAd?.show(activity)
                    interstitialAd?.setFullScreenContentCallback(InterstitialDismissCallback())
                }
            }

            /**
             * On dismissal, interstitialAd is cleared so the same ad is not shown again, and
             * isFullscreenAdShowing is reset. The click, impression and shown callbacks do
             * nothing.
             */
            class InterstitialDismissCallback : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Log.d("main_interstitial_t", "Ad dismissed fullscreen content.")
                    interstitialAd = null
                    App.isFullscreenAdShowing = false
                    aj.B = 0
                }

                override fun onAdClicked() {}
                override fun onAdImpression() {}
                override fun onAdShowedFullScreenContent() {}
            }
        }




}
