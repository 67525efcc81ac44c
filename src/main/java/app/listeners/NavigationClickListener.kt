/*
 * Routes a click to one of three actions chosen by kind, which also fixes what target must be: 0
 * opens a web page from a MainActivity, 1 moves on from an InappActivity, and any other value
 * resets a MediaFragment to its images tab. A mismatched kind and target fails the cast when
 * clicked. The in-app branch picks its next screen from ExperimentConfig.flowVariant, several
 * stored flags and the premium state. It then either starts that activity directly or hands it to
 * an AdShowCallback.
 */
package app.listeners

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.lifecycle.e0_2
import app.chats.MediaFragment
import app.splash.ExperimentConfig
import com.google.android.gms.internal.ads.i_2
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.App
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.MainActivity
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.AdShowCallback
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.InappActivity
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.LanguagesActivity
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.WelcomeScreenActivity

internal class NavigationClickListener(
    val kind: Int,
    val target: Any
) : View.OnClickListener {


    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val activity = target as MainActivity
                // Any failure to start a viewer for the page, such as no activity able to handle
                // it, is caught and ignored, so the click then does nothing.
                val myIntent = Intent("android.intent.action.VIEW")
                myIntent.data = Uri.parse("https://apps.example/2023/01/recover-deteled-messages-whatsapp.html")
                try {
                    activity.startActivity(myIntent)
                } catch (exception: Exception) {
                }
            }
            1 -> {
                val activity = target as InappActivity
                // Premium users leave the in-app screen with no further navigation.
                if (App.isPremium) {
                    activity.finish()
                } else {
                    val isFirstRun: Boolean =
                        i_2.h(activity, "isFirstRun", true) as Boolean
                    val showAdFromAdmob = i_2.f(activity)
                    val isPurchase : Boolean = i_2.h(activity, "purchase", false) as Boolean
                    val premium = App.isPremium
                    val isPremiumFlow = App.adsEnabled
                    val navigator = AdShowCallback(activity)
                    // Logs the experiment values as they are at click time, so they can be matched
                    // against the branch taken below.
                    Log.i(
                        "ExperimentTools",
                        "navigateFromInAppToOnwards: experimental Value at request time are " +
                                "\n sequencer = " + ExperimentConfig.flowVariant + " \n sequencerCount = " + ExperimentConfig.inAppShowLimit + " \n inAppShowTimeCounter = " + ExperimentConfig.inAppShownCount()
                    )
                    if (premium)
                        activity.finish()
                    else {
                        // The flag is set before any branch runs; a flowVariant other than ZERO,
                        // ONE or TWO starts no activity although the flag stays set.
                        activity.finishOnStartActivity = true

                        // The experiment's sequencer decides which screen follows the in-app screen
                        when (ExperimentConfig.flowVariant) {
                            "ZERO" -> {
                                activity.startActivity(Intent(activity, WelcomeScreenActivity::class.java))
                            }

                            "ONE" -> {
                                // When the purchase flag is set or showAdFromAdmob is false, the
                                // next screen starts at once; otherwise AdShowCallback is invoked
                                // with App.adsEnabled and the target class. Either way, a first
                                // run logs the first-open event and leads to LanguagesActivity,
                                // and later runs lead to WelcomeScreenActivity.
                                if (isPurchase || !showAdFromAdmob) {
                                    if (isFirstRun) {
                                        e0_2.logEvent(activity, "Language_screen(1st_Open)")
                                        activity.startActivity(Intent(activity, LanguagesActivity::class.java))
                                    } else {
                                        activity.startActivity(Intent(activity, WelcomeScreenActivity::class.java))
                                    }
                                } else {
                                    if (isFirstRun){
                                        e0_2.logEvent(activity, "Language_screen(1st_Open)")
                                        navigator.invoke(isPremiumFlow,LanguagesActivity::class.java)
                                    }
                                    else
                                        navigator.invoke(isPremiumFlow,WelcomeScreenActivity::class.java)
                                }
                            }

                            "TWO" -> {
                                activity.startActivity(
                                    Intent(
                                        activity,
                                        WelcomeScreenActivity::class.java
                                    )
                                )
                            }
                        }

                    }
                }
            }
            else -> {
                // Resets the fragment to images sorted by date, newest first. The images tab is
                // drawn selected and the videos and audios tabs unselected, and the empty-state
                // text is set before populate reloads the list.
                val act = target as MediaFragment
                act.sortField = "Date"
                act.sortOrder = "Descending"
                act.binding.tabImages.setBackgroundResource(R.drawable.selected_bg_shape)
                act.binding.tabImages.setTextColor(act.requireContext().getColor(R.color.white))
                act.binding.tabVideos.setBackgroundResource(R.drawable.unselected_bg_shape)
                act.binding.tabVideos.setTextColor(act.requireContext().getColor(R.color.theme_color))
                act.binding.tabAudios.setBackgroundResource(R.drawable.unselected_bg_shape)
                act.binding.tabAudios.setTextColor(act.requireContext().getColor(R.color.theme_color))
                act.mediaType = "images"
                act.binding.noMedia.text = act.context?.getString(R.string.here_you_will_see_the_deleted_images)
                act.populate()
            }
        }
    }
}
