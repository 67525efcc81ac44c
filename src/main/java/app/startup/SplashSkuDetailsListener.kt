package app.startup

import android.util.Log
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.Splash

/**
 * Takes the free trial of the subscription from its details ("P3D" gives "3") into
 * Splash.trialPeriod, which PurchaseStatusListener reads as a number of days.
 */
class SplashSkuDetailsListener(private val splash: Splash) : SkuDetailsResponseListener {

    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: List<SkuDetails>?) {
        if (billingResult.responseCode == 0 && skuDetailsList != null) {
            for (skuDetails in skuDetailsList) {
                val trialDays = skuDetails.freeTrialPeriod.filter { it.isDigit() }
                if (trialDays.isNotEmpty()) {
                    splash.trialPeriod = trialDays
                }
                Log.d("inappdata", "Splash trial period = " + skuDetails.freeTrialPeriod)
            }
        }
    }
}
