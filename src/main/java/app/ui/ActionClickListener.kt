/*
 * Handles two clicks: sharing a Play Store link built from the package name from MainActivity, or,
 * from InappActivity, passing false under the isFirstRun key to i_2.i and then asking the billing
 * client for subscription details of the product named by languageCode, with the results sent to
 * InappSkuDetailsListener.
 */
package app.ui

import android.content.Intent
import android.view.View
import app.purchase.InappSkuDetailsListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetailsParams
import com.google.android.gms.internal.ads.i_2
import java.util.Arrays
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.App
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.MainActivity
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.InappActivity

/**
 * kind decides what target must be: 1 a MainActivity, any other value an InappActivity. A
 * mismatched pair fails the cast when clicked.
 */
class ActionClickListener(val kind: Int, val target: Any) : View.OnClickListener {


    override fun onClick(view: View) {
        when (kind) {
            1 ->{
                val activity = target as MainActivity
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "I am recommending this app\nhttps://play.google.com/store/apps/details?id=" + activity.packageName
                )
                shareIntent.type = "text/plain"

                // The chooser lets the user pick which app receives the plain-text message.
                activity.startActivity(Intent.createChooser(shareIntent, "Share To:"))
            }
            else -> {
                with(target as InappActivity){

                    i_2.i(this, "isFirstRun", false)

                    val params = SkuDetailsParams.newBuilder()
                        .setSkusList(Arrays.asList(languageCode))
                        .setType("subs")
                        .build()

                    // When the App instance has no billing client, nothing is queried, and the
                    // click has no visible effect beyond the i_2.i call.
                    val client: BillingClient? = (applicationContext as App).billingClient
                    client?.querySkuDetailsAsync(params, InappSkuDetailsListener(this))

                }
            }
        }
    }
}
