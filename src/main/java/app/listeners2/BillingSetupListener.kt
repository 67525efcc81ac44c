package app.listeners2

import android.widget.TextView
import android.widget.Toast
import android.util.Log
import billing.BillingConnectionListener
import com.android.billingclient.api.c_2
import com.android.billingclient.api.d_2
import java.util.ArrayList
import purchase.PurchaseQueryListener
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.App
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.InappActivity

/**
 * Once billing connects, queries subscription details for activity.languageCode, then queries
 * existing purchases.
 */
class BillingSetupListener(private val activity: InappActivity) : BillingConnectionListener {

    override fun onBillingSetupFinished(billingResult: c_2) {
        // Billing setup response (check if success)
        if (billingResult.a == 0) { // Query the subscription product

            val yearlyPriceView: TextView =
                activity.findViewById<TextView>(R.id.yearlyprice)
            // The list holds a single product id, activity.languageCode, queried as a "subs"
            // product.
            val skuList: MutableList<String> = ArrayList<String>()
            skuList.add(activity.languageCode)
            val params = d_2.a_2()
            params.b = ArrayList(skuList)
            params.a = "subs"
            // With no billing client, the price query is skipped with a toast. The purchase query
            // below is then skipped as well.
            if ((activity.getApplicationContext() as App).billingClient != null) {
                (activity.getApplicationContext() as App).billingClient?.l(
                    params.a(),
                    InappPriceListener(activity, yearlyPriceView)
                )
            } else {
                Toast.makeText(activity, "Null", Toast.LENGTH_SHORT).show()
            }
            Log.e("billingClient", "onBillingSetupFinished: ")
            (activity.getApplicationContext() as App).billingClient?.k(
                PurchaseQueryListener(activity)
            )
        }
    }

    /**
     * A disconnect is ignored, and no reconnection is attempted here.
     */
    override fun onBillingServiceDisconnected() {
    }
}
