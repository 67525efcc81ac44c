// Stand-in for the Play Billing library, which is not served here: BillingClient.startConnection
// calls onBillingSetupFinished with OK.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
