/*
 * Decides where the language screen goes after an ad decision. Premium users go straight to
 * MainActivity, and this callback finishes the language screen only in that case. When an app-open
 * ad exists and showAd is true, the callback picks the purchase screen or the welcome screen as
 * ExperimentConfig.nextActivity and shows the ad without starting an activity itself. In every
 * other case it opens the class it was given.
 */
package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites

import android.content.Intent

import androidx.lifecycle.e0_2

import app.splash.ExperimentConfig

import com.google.android.gms.internal.ads.i_2

import kotlin.jvm.internal.Lambda

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.App
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.MainActivity
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.Splash

    class LanguageSelectCallback(private val activity: LanguagesActivity) : Lambda<Any?>(2),
        Function2<Any, Any, Any?> {
        override fun invoke(
        adShow: Any,
        originalActivityClass: Any
        ): Any? {
            val showAd = adShow as Boolean
            val originalActivity = originalActivityClass as Class<*>
            // Clears all queued handler work before any branch runs, including the premium branch.
            ExperimentConfig.getHandler().removeCallbacksAndMessages(null)
            if (App.isPremium) {
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
            } else {
                // Both conditions are needed. If there is no ad, or showAd is false, the code
                // falls to the direct navigation below, even when an ad object exists.
                if (Splash.appOpenAd != null && showAd) {
                    val updateConsentStatus = (i_2.f(activity))
                    var booleanValue = false
                    val firstOPen =
                        i_2.h(activity, "purchase", false) as Boolean

                    // The purchase screen is chosen only when every condition fails. For example,
                    // with flowVariant "THREE", 5 elapsed seconds, a timeLimit of 10, i_2.f true
                    // and a "purchase" value of false, booleanValue becomes true and InappActivity
                    // is chosen. Any "ONE" or "TWO" variant always leads to WelcomeScreenActivity.
                    if ((ExperimentConfig.flowVariant == "ONE" || ExperimentConfig.flowVariant == "TWO") ||
                        ExperimentConfig.getElapsedSeconds() >= ExperimentConfig.timeLimit.toLong() ||
                        !updateConsentStatus || firstOPen
                    ) {
                        booleanValue = false
                    } else {
                        booleanValue = true
                    }


                    val newActivity =
                        if (booleanValue) InappActivity::class.java else WelcomeScreenActivity::class.java
                    if (newActivity == InappActivity::class.java) {
                        e0_2.logEvent(activity, "In_App_screen_First(1st_Open)")
                    }
                    ExperimentConfig.nextActivity = newActivity
                    // Here navigation depends entirely on ExperimentConfig.nextActivity, which was
                    // set on the line above.
                    Splash.appOpenAd?.show(activity)
                } else {
                    // The language screen is not finished on this path, so it stays on the back
                    // stack.
                    ExperimentConfig.nextActivity = originalActivity
                    activity.startActivity(
                        Intent(
                            activity, originalActivity
                        )
                    )
                }
            }


            return Unit
        }
    }
