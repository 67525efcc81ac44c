/*
 * Handles the Continue button on the language screen. With no language chosen it shows a toast.
 * When filePath is "main" it applies the language and moves on to MainActivity. Otherwise it
 * compares the previously saved language, applies the new one, and either finishes the screen or
 * picks the next screen from the experiment variant and the in-app shown count and limit.
 */
package app.listeners2

import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.e0_2
import app.splash.ExperimentConfig
import com.google.android.gms.internal.ads.i_2
import kotlin.jvm.internal.Ref
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.App
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.MainActivity
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.InappActivity
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.LanguageSelectCallback
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.LanguagesActivity
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.WelcomeScreenActivity

class LanguageContinueClickListener(
    private val activity: LanguagesActivity,
    private val pref: Ref.ObjectRef<*>
) : View.OnClickListener {



    override fun onClick(v: View?) {
        // App.defaultLanguage is the current selection; while it equals the empty string the click
        // only shows this toast.
        if (App.defaultLanguage == "") {
            Toast.makeText(activity, "Please select desired language", Toast.LENGTH_SHORT).show()
        } else {
            i_2.i(activity, "isFirstRun", false)
            if (activity.filePath == "main") {
                App.AppUtils.setLanguage(activity, App.defaultLanguage)
                App.AppUtils.applySavedLanguage(activity)
                val intent = Intent(activity, MainActivity::class.java)
                activity.startActivity(intent)
                activity.finish()
            } else {
                // pref.element must hold a SharedPreferences, or this cast throws.
                val saved_lang = pref.element as SharedPreferences
                // Read before setLanguage runs, so the comparison below uses the value stored when
                // the click began.
                val app_language = saved_lang.getString("app_lang", null)
                App.AppUtils.setLanguage(activity, App.defaultLanguage)
                App.AppUtils.applySavedLanguage(activity)
                val showAds = i_2.f(activity)
                val ins_purchase =
                    i_2.h(activity, "purchase", false) as Boolean
                // For example, saved "en", chosen "en" and App.isPremium true finish the screen
                // with no navigation; any other language or a non-premium user continues.
                val isPreviousPremium = app_language == App.defaultLanguage && App.isPremium
                val adEnabled = App.adsEnabled
                val navigate = LanguageSelectCallback(activity)
                val dummyPassValue = ExperimentConfig.flowVariant
                Log.i(
                    "ExperimentTools",
                    "navigateFromLanguageToOnwards: experimental Value at request time are" +
                            " \n sequencer = ${ExperimentConfig.flowVariant}" +
                            " \n sequencerCount = ${ExperimentConfig.inAppShowLimit} \n " +
                            "inAppShowTimeCounter = ${ExperimentConfig.inAppShownCount()}"
                )
                if (isPreviousPremium) {
                    activity.finish()
                } else {
                    // Set before the variant switch, so it is true even for an unknown variant
                    // where no navigation follows.
                    activity.navigated = true
                    var dstClass: Class<out AppCompatActivity>
                    // "ONE" and "TWO" always lead to the welcome screen; only "ZERO" can lead to
                    // the in-app screen.
                    when (dummyPassValue) {
                        "TWO",
                        "ONE" -> {
                            dstClass = WelcomeScreenActivity::class.java
                            navigate(adEnabled && !ins_purchase, dstClass)
                        }

                        "ZERO" -> {
                            val isNativeLangShow =
                                adEnabled && !ins_purchase
                            // For example, a shown count of 1 against a limit of 2, with showAds
                            // true and no purchase, opens InappActivity; a count of 2 opens the
                            // welcome screen.
                            if (ExperimentConfig.inAppShownCount() < ExperimentConfig.inAppShowLimit.toLong() && showAds && !ins_purchase) {
                                dstClass = InappActivity::class.java
                                e0_2.logEvent(
                                    activity,
                                    "In_App_screen_First(1st_Open)"
                                )
                                navigate(isNativeLangShow, dstClass)
                            } else {
                                dstClass = WelcomeScreenActivity::class.java
                                navigate(isNativeLangShow, dstClass)
                            }
                        }

                        else -> {
                        }
                    }


                }
            }
        }
    }

}
