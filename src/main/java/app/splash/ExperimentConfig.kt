package app.splash

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.App
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.InappActivity
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.LanguagesActivity
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.WelcomeScreenActivity

/**
 * The start-up experiment: which flow variant runs ("ZERO", "ONE" or "TWO"), how often the in-app
 * screen may come first, and the splash timeout. Remote config may replace the defaults.
 */
object ExperimentConfig {
    @JvmField
    var flowVariant: String = "ZERO"
    @JvmField
    var inAppShowLimit: Int = 1
    /** Seconds after the splash start within which the in-app screen may still come first. */
    @JvmField
    var timeLimit: Int = 10
    /** How long the splash waits for its ad before a SplashNavigation task moves on. */
    @JvmField
    var timeoutMillis: String = "7000"
    @JvmField
    var nextActivity: Class<*>? = null

    /** Uptime, the clock of the handler that runs the timeout. */
    private var startTime = SystemClock.uptimeMillis()
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun getHandler(): Handler = handler

    @JvmStatic
    fun getElapsedTime(): Long = SystemClock.uptimeMillis() - startTime

    @JvmStatic
    fun getElapsedSeconds(): Long = getElapsedTime() / 1000

    /** How many times the in-app screen came first on a later run ("experiment" prefs). */
    @JvmStatic
    fun inAppShownCount(): Long = App.adManager?.experimentPrefs?.value?.getLong("inAppShown", 0L) ?: 0L

    @JvmStatic
    fun load(config: FirebaseRemoteConfig) {
        config.getString("flowVariant").takeIf { it.isNotEmpty() }?.let { flowVariant = it }
        config.getString("inAppShowLimit").toIntOrNull()?.let { inAppShowLimit = it }
        config.getString("timeLimit").toIntOrNull()?.let { timeLimit = it }
        config.getString("timeoutMillis").takeIf { it.toLongOrNull() != null }?.let { timeoutMillis = it }
    }

    /**
     * Decides whether the splash shows an ad and which screen follows, hands both to [next], and
     * posts the timeout task that moves on if no ad arrives in time.
     */
    @JvmStatic
    fun showAdFlow(
        activity: Activity,
        isFirstRun: Boolean,
        adsAllowed: Boolean,
        purchased: Boolean,
        adsEnabled: Boolean,
        adReady: Boolean,
        next: (Boolean, Class<*>?) -> Unit
    ) {
        startTime = SystemClock.uptimeMillis()
        val showAd = adsAllowed && adsEnabled && !purchased
        val nextClass: Class<*> = when {
            isFirstRun -> LanguagesActivity::class.java
            flowVariant != "TWO" && inAppShownCount() < inAppShowLimit && adsAllowed && !purchased -> InappActivity::class.java
            else -> WelcomeScreenActivity::class.java
        }
        val timeout: Runnable = when (flowVariant) {
            "ONE" -> SplashNavigationTimeoutInAppTask(activity, isFirstRun)
            "TWO" -> SplashNavigationFallbackTask(activity, isFirstRun)
            else -> SplashNavigationTimeoutTask(activity, isFirstRun)
        }
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(timeout, timeoutMillis.toLong())
        next(showAd, nextClass)
    }
}
