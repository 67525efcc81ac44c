/*
 * Shows the purchase screen and handles the results of billing flows. On creation it registers
 * itself in the App's pendingItems list and starts the shared BillingClient connection with a
 * BillingSetupListener. Purchase results then arrive in onPurchasesUpdated. There,
 * acknowledgePurchase acknowledges each bought item, and only a success or already-owned result
 * goes on to showPaymentAlertDialog, which offers a restart. Every failure code ends with a toast
 * and an early return. Back presses are ignored, so the user leaves only through the screen's own
 * buttons.
 */
package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import android.widget.Toast

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.gms.internal.ads.aj
import com.google.android.gms.internal.ads.i_2

import app.listeners.ClickHandler
import app.listeners.NavigationClickListener
import app.listeners2.BillingSetupListener
import app.listeners2.DismissDialogListener
import app.listeners2.RestartAppListener
import app.splash.BaseActivity
import app.ui.ActionClickListener
import ui.PrivacyClickListener

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.App
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R

class InappActivity : BaseActivity(), PurchasesUpdatedListener {

    var languageCode: String = ""
    var extraOne: String = ""
    var extraTwo: String = ""
    var extraThree: String = ""
    var extraFour: String = ""

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        // Only the OK and ITEM_ALREADY_OWNED branches fall through to the dialog at the end. Every
        // other branch returns right after its toast.
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // A null purchase list skips acknowledgement but still shows the success toast.
                purchases?.forEach { purchase ->
                    acknowledgePurchase(purchase)
                }

                Toast.makeText(
                    this, getString(R.string.successfully_removed_ads), Toast.LENGTH_LONG
                )
                    .show()
                // ITEM_ALREADY_OWNED makes this same call, so a restored purchase and a new one
                // leave the same "purchase" entry. Only a new purchase also logs the aj.m event.
                i_2.i(this, "purchase", true)
                aj.m(this, "purchased_inapp_screen")

            }

            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                Toast.makeText(this, "Billing Unavailable..!", Toast.LENGTH_SHORT).show()
                return
            }

            BillingClient.BillingResponseCode.ERROR -> {
                Toast.makeText(this, "Billing Error..!", Toast.LENGTH_SHORT).show()
                return
            }


            // Restoring treats owned items like fresh ones: unacknowledged ones are acknowledged
            // again here.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                purchases?.forEach { purchase ->
                    acknowledgePurchase(purchase)
                }

                Toast.makeText(this, "Purchases Restored...", Toast.LENGTH_LONG).show()
                i_2.i(this, "purchase", true)

            }

            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                Toast.makeText(this, "Service Disconnected..!", Toast.LENGTH_SHORT).show()
                return
            }

            BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> {
                Toast.makeText(this, "Service Timeout..!", Toast.LENGTH_SHORT).show()
                return
            }

            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                Toast.makeText(this, "Service Unavailable..!", Toast.LENGTH_SHORT).show()
                return
            }

            BillingClient.BillingResponseCode.USER_CANCELED -> {
                Toast.makeText(this, "Billing not Completed..!", Toast.LENGTH_SHORT).show()
                return
            }

            else -> {
                Toast.makeText(this, "Billing Error..!", Toast.LENGTH_SHORT).show()
                return
            }

        }
        // Reached only after a successful or restored purchase, and it asks the user to restart.
        showPaymentAlertDialog()
    }

    /**
     * Acts only on PURCHASED items that are not yet acknowledged. Pending purchases and purchases
     * that are already acknowledged are left untouched.
     */
    fun acknowledgePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                // If the App holds no BillingClient, the safe call below silently skips the
                // acknowledgement.
                val billingClient = (applicationContext as App).billingClient

                // The acknowledgement's result is not used.
                billingClient?.acknowledgePurchase(acknowledgePurchaseParams) { }
            }
        }

    }

    /**
     * Wires the buy, dismiss, terms and privacy views to their listeners, then joins the shared
     * billing setup. The views must exist in activity_inapp, or the non-null assertions throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inapp)
        languageCode = App.subscriptionProductId
        aj.m(this, "InApp_Screen")


        intent.getStringExtra("inapp_type")
        App.AppUtils.trackEventOnce(this, "InAppScreen_OncreateEvent")
        findViewById<View>(R.id.buy_now)!!.setOnClickListener(ActionClickListener(2, this))
        val tvDismissIntro: TextView
        tvDismissIntro = findViewById(R.id.no)!!
        tvDismissIntro.setOnClickListener(
            NavigationClickListener(
                1,
                this
            )
        )


        // Prevents this instance from being added twice when onCreate runs again for the same
        // object.
        if ((applicationContext as App).pendingItems.contains(this).not()) {
            val items: ArrayList<PurchasesUpdatedListener> = (applicationContext as App).pendingItems
            items.add(this)
        }

        // The connection is started only when the App already holds a client, and the listener
        // gets this activity.
        if ((applicationContext as App).billingClient != null) {
            val billingClient = (applicationContext as App).billingClient
            billingClient?.startConnection(BillingSetupListener(this))
        }
        var terms: TextView? = findViewById(R.id.tv_terms)
        terms!!.setOnClickListener(ClickHandler(1, this))
        terms = findViewById(R.id.tv_privacy)
        terms!!.setOnClickListener(PrivacyClickListener(1, this))


    }




    /**
     * Builds a title-less dialog with a transparent background from payment_alert_dialog. Its
     * cancel button dismisses the dialog and its restart button uses RestartAppListener.
     */
    fun showPaymentAlertDialog(
    ) { // Create a custom dialog
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)

        )

        // The dialog cannot be cancelled, so the user must press one of its two buttons.
        dialog.setCancelable(false)

        // Set the custom layout
        dialog.setContentView(R.layout.payment_alert_dialog)

        // Initialize dialog views
        val cancelButton = dialog.findViewById<TextView>(R.id.cancel)!!
        val restartButton = dialog.findViewById<TextView>(R.id.restart_btn)!!

        // Set OnClickListener for cancel button
        cancelButton.setOnClickListener(DismissDialogListener(dialog))

        // Set OnClickListener for restart button
        restartButton.setOnClickListener(RestartAppListener(dialog, this))

        // Show the dialog
        // Make sure the activity is not finishing
        if (!isFinishing) {
            dialog.show()
        }
    }

    /**
     * The empty override blocks the default back behaviour, which would otherwise finish the
     * activity.
     */
    override fun onBackPressed() {
// Disable back press
    }



}
