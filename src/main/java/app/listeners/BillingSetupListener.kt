/*
 * Handles the billing client's setup result for the splash screen. When the response code is 0, it
 * asks for details of the one subscription product and for existing subscription purchases, and
 * sends each result to a listener built around the same splash screen.
 */
package app.listeners

import android.util.Log
import app.startup.SplashSkuDetailsListener
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetailsParams
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.App
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.Splash

internal class BillingSetupListener(val splash: Splash) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == 0) {
            val skuList: MutableList<String> = ArrayList()
            skuList.add(App.subscriptionProductId)
            // Both queries go through the client held by the App instance and are skipped when
            // that client is null.
            val params = SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType("subs")
            (splash.applicationContext as App).billingClient?.querySkuDetailsAsync(
                params.build(),
                SplashSkuDetailsListener(splash)
            )
            Log.e("billingClient", "onBillingSetupFinished: ")

            (splash.applicationContext as App).billingClient?.queryPurchasesAsync(
                "subs",
                PurchaseStatusListener(
                    splash
                )
            )
        }
    }

    override fun onBillingServiceDisconnected() {

    }
}
