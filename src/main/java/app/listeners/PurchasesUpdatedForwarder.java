package app.listeners;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.App;

/**
 * Passes one billing update on to each listener in the app's pendingItems, in list order.
 */
public final class PurchasesUpdatedForwarder implements PurchasesUpdatedListener {

    public final App app;

    public PurchasesUpdatedForwarder(App app) {
        this.app = app;
    }

    // Hands the billing update on to every registered listener.
    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        App app = this.app;
        Intrinsics.checkNotNullParameter(app, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Every listener gets the same purchases list, so a listener that changes it changes what
        // later listeners see.
        for (PurchasesUpdatedListener listener : app.pendingItems) {
            listener.onPurchasesUpdated(billingResult, purchases);
        }
    }
}
