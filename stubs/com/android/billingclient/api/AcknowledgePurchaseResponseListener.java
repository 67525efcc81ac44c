// Stand-in for the Play Billing library, which is not served here: BillingClient.acknowledgePurchase
// calls it with OK.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
