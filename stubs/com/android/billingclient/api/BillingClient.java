// Stand-in for the Play Billing library, which is not served here. It connects at once and knows
// no product and no purchase, so the app stays unpaid: queries answer OK with empty lists unless a
// test has recorded SkuDetails or a Purchase with addTestSkuDetails / addTestPurchase.
// launchBillingFlow answers OK but no purchase ever completes; acknowledgePurchase answers OK.
// Every listener is called on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    private static final List<SkuDetails> testSkuDetails = new ArrayList<>();
    private static final List<String> testPurchaseTypes = new ArrayList<>();
    private static final List<Purchase> testPurchases = new ArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    BillingClient() {
    }

    /** For tests only: makes querySkuDetailsAsync know these product details. */
    public static synchronized void addTestSkuDetails(SkuDetails skuDetails) {
        testSkuDetails.add(skuDetails);
    }

    /** For tests only: makes queryPurchasesAsync(skuType, ...) return this purchase. */
    public static synchronized void addTestPurchase(String skuType, Purchase purchase) {
        testPurchaseTypes.add(skuType);
        testPurchases.add(purchase);
    }

    /** For tests only: forgets what addTestSkuDetails and addTestPurchase recorded. */
    public static synchronized void clearTestData() {
        testSkuDetails.clear();
        testPurchaseTypes.clear();
        testPurchases.clear();
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        mainHandler.post(() -> listener.onBillingSetupFinished(ok()));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        final List<SkuDetails> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (SkuDetails skuDetails : testSkuDetails) {
                if (params.getSkusList().contains(skuDetails.getSku()) && params.getSkuType().equals(skuDetails.getType())) {
                    found.add(skuDetails);
                }
            }
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(ok(), found));
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        final List<Purchase> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (int i = 0; i < testPurchases.size(); i++) {
                if (testPurchaseTypes.get(i).equals(skuType)) {
                    found.add(testPurchases.get(i));
                }
            }
        }
        mainHandler.post(() -> listener.onQueryPurchasesResponse(ok(), found));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return ok();
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(ok()));
    }

    private static BillingResult ok() {
        return BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build();
    }

    public static final class Builder {
        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
    }
}
