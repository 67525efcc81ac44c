/*
 * Routes the user onward after an ad decision and then closes the in-app purchase screen. The
 * callback receives a Boolean telling it whether to show an ad and the Class of the screen to open
 * next, and stores that class in ExperimentConfig.nextActivity. When an ad is wanted, it shows the
 * app-open ad first, then the splash interstitial, and opens the target screen directly only if
 * neither exists. Otherwise it opens the stored screen directly.
 */
package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites

import android.content.Intent
import android.util.Log

import androidx.lifecycle.e0_2

import app.splash.ExperimentConfig

import kotlin.jvm.internal.Lambda

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.Splash

class AdShowCallback(private val activity: InappActivity) : Lambda<Any?>(2), Function2<Any, Any, Any?> {
    override fun invoke(
        adShow: Any,
        originalActivityClass: Any
    ): Any? {
        // Both casts throw ClassCastException if the caller passes anything other than a Boolean
        // and a Class.
        val showAd = adShow as Boolean
        val originalActivity = originalActivityClass as Class<*>
        // The class is stored before branching so that the non-ad path below builds its Intent
        // from ExperimentConfig.nextActivity rather than from the local value.
        ExperimentConfig.nextActivity = originalActivity
        Log.d(
            "showAdshowAdshowAd",
            "" + showAd + " : " + ExperimentConfig.nextActivity?.name
        )
        if (showAd) {
            // Clears every pending callback and message on the shared handler before an ad is
            // shown.
            ExperimentConfig.getHandler().removeCallbacksAndMessages(null)
            if (Splash.appOpenAd != null) {
                Splash.appOpenAd!!.show(activity)
            } else if (Splash.splashInterstitialAd != null) {
                Splash.splashInterstitialAd!!.show(activity)
            } else {
                activity.startActivity(
                    Intent(
                        activity,
                        originalActivity
                    )
                )
            }
        } else {
            if (originalActivity == LanguagesActivity::class.java) {
                e0_2.logEvent(activity, "Language_screen(1st_Open)")
            }
            activity.startActivity(
                Intent(
                    activity,
                    ExperimentConfig.nextActivity
                )
            )
        }
        // Runs on every path, including while an ad is being shown, so this activity never stays
        // on the back stack.
        activity.finish()
        return Unit
    }
}
