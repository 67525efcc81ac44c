// Stand-in for the Play Billing library, which is not served here: gets the answer of
// BillingClient.querySkuDetailsAsync (empty unless a test recorded product details).
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
