/*
 * Reacts to the billing connection finishing. On response code 0 it asks the App's billing client
 * for details of one subscription product and hands the reply, with the yearly price view, to
 * InappPriceListener. It then asks the same client for existing subscription purchases, which go
 * to PurchaseQueryListener. On any other code nothing happens.
 */
package app.listeners2

import android.widget.TextView
import android.widget.Toast
import android.util.Log
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetailsParams
import java.util.ArrayList
import purchase.PurchaseQueryListener
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.App
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.InappActivity

class BillingSetupListener(private val activity: InappActivity) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Billing setup response (check if success)
        if (billingResult.responseCode == 0) { // Query the subscription product

            // The view is looked up now so InappPriceListener can write the price once details
            // arrive; the !! throws if the current layout has no such view.
            val yearlyPriceView: TextView =
                activity.findViewById<TextView>(R.id.yearlyprice)!!
            val skuList: MutableList<String> = ArrayList<String>()
            // The only product id queried is the activity's languageCode, and InappPriceListener
            // updates the price only for the entry whose productId equals this same value.
            skuList.add(activity.languageCode)
            val params = SkuDetailsParams.newBuilder()
            params.setSkusList(ArrayList(skuList))
            params.setType("subs")
            if ((activity.getApplicationContext() as App).billingClient != null) {
                (activity.getApplicationContext() as App).billingClient?.querySkuDetailsAsync(
                    params.build(),
                    InappPriceListener(activity, yearlyPriceView)
                )
            } else {
                Toast.makeText(activity, "Null", Toast.LENGTH_SHORT).show()
            }
            // The purchase query below runs whether or not the details query was sent; the safe
            // call skips it when the client is null.
            Log.e("billingClient", "onBillingSetupFinished: ")
            (activity.getApplicationContext() as App).billingClient?.queryPurchasesAsync(
                "subs", PurchaseQueryListener(activity)
            )
        }
    }

    override fun onBillingServiceDisconnected() {
    }
}
