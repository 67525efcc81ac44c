/*
 * Handles the billing library's answer to a purchases query. It looks through the returned
 * purchases for a purchased subscription to App.subscriptionProductId, then passes the resulting
 * boolean to i_2.i under the key "purchase", with the activity as context.
 */
package purchase;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.google.android.gms.internal.ads.i_2;

import java.util.List;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.App;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.InappActivity;

/**
 * Answer to the in-app screen's purchase query. "purchase" becomes true only when billing reports
 * a purchased subscription to App.subscriptionProductId; otherwise it is stored as false.
 */
public final class PurchaseQueryListener implements PurchasesResponseListener {
    public final InappActivity activity;

    public PurchaseQueryListener(InappActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        InappActivity context = this.activity;
        // A response code other than 0 (OK) returns before anything is written, so a failed query
        // changes nothing here.
        if (billingResult.getResponseCode() != 0) {
            return;
        }
        boolean purchased = false;
        // The loop has no break, so any matching purchase sets the flag. An empty list leaves it
        // false, and so does a PENDING purchase of the product.
        for (Purchase purchase : list) {
            if (purchase.getProducts().contains(App.subscriptionProductId)
                    && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                purchased = true;
            }
        }
        i_2.e(context, "inapp_sublist_" + list.size() + " purchased=" + purchased + ".\n");
        i_2.i(context, "purchase", purchased);
    }
}
