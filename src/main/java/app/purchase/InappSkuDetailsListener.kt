/*
 * Receives the product-details query result and launches the billing flow for the first product
 * whose sku equals the activity's languageCode, using the App's billingClient.
 */
package app.purchase

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.App
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.InappActivity

/**
 * Answer to Buy now's product query: starts the billing flow for the subscription. The result of
 * the flow reaches InappActivity.onPurchasesUpdated.
 */
class InappSkuDetailsListener(private val activity: InappActivity) : SkuDetailsResponseListener {

    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?) {
        // Response code 0 is BillingResponseCode.OK. Any other code, or a null list, ends here
        // without launching a flow.
        if (billingResult.responseCode != 0 || skuDetailsList == null) {
            return
        }
        for (skuDetails in skuDetailsList) {
            if (skuDetails.sku == activity.languageCode) {
                val flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build()
                (activity.applicationContext as App).billingClient?.launchBillingFlow(activity, flowParams)
                // Returning after the first match means at most one flow launches even if the list
                // repeats the sku. With no match, or a null billingClient, nothing happens.
                return
            }
        }
    }
}
