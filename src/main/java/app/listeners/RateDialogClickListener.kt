/*
 * Handles two clicks chosen by the action code: 0 opens a rating dialog over MainActivity, and any
 * other value opens the system notification settings for ActivityNotificationPermission's own
 * package. The target is cast to the host its action expects, so a mismatched pair throws
 * ClassCastException on click.
 */
package app.listeners

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import android.app.Activity
import app.chats.DismissClickListener
import app.consent.RateUsClickListener
import app.consent.RatingChangeListener
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.MainActivity
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.ActivityNotificationPermission

class RateDialogClickListener(@JvmField val target: Activity, @JvmField val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when(action){

            0->{
                val activity = target as MainActivity
                    val dialog_RateApp = Dialog(activity)
                    // 1 is Window.FEATURE_NO_TITLE, and the transparent background lets the
                    // rate_dialog layout draw its own shape.
                    dialog_RateApp.requestWindowFeature(1)
                    dialog_RateApp.window!!.setBackgroundDrawable(
                        ColorDrawable(0)
                    )
                    dialog_RateApp.setContentView(R.layout.rate_dialog)
                    val simpleRatingBar =
                        dialog_RateApp.findViewById<View>(R.id.simpleRatingBar) as RatingBar
                    val button = dialog_RateApp.findViewById<View>(R.id.rating_btn) as TextView
                    // The rating listener and the rate-us listener both get the same button, so
                    // the button links the rating bar to the final submit action.
                    simpleRatingBar.onRatingBarChangeListener =
                        RatingChangeListener(button)
                    button.setOnClickListener(
                        RateUsClickListener(
                            dialog_RateApp,
                            button,
                            activity
                        )
                    )

                    val cancel = dialog_RateApp.findViewById<View>(R.id.no) as TextView
                    cancel.setOnClickListener(DismissClickListener(dialog_RateApp, 1))
                    // Showing a dialog on a finishing activity can throw
                    // WindowManager.BadTokenException, so the dialog is skipped in that case.
                    if (!activity.isFinishing) dialog_RateApp.show()

            }

            else->{
                val activity = target as ActivityNotificationPermission

                // Below API 33 this click does nothing.
                if (Build.VERSION.SDK_INT >= 33){
                    // Opens the app's own notification settings page, identified by the package
                    // name extra.
                    val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
                    activity.startActivity(intent)
                }

            }
        }

    }

}
