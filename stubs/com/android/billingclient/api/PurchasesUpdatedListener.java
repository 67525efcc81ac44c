// Stand-in for the Play Billing library, which is not served here: no purchase flow completes
// here, so the stand-in BillingClient never calls it.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
