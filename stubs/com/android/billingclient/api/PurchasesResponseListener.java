// Stand-in for the Play Billing library, which is not served here: gets the answer of
// BillingClient.queryPurchasesAsync (empty unless a test recorded a purchase).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
