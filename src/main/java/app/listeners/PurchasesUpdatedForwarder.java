package app.listeners;

import com.android.billingclient.api.BillingResult;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.App;
import x2.d_2;

/**
 * Passes one billing update on to each listener in the app's purchaseListeners, in list order.
 */
public final class PurchasesUpdatedForwarder implements d_2 {

    public final App app;

    public PurchasesUpdatedForwarder(App app) {
        this.app = app;
    }

    // Hands the billing update on to every registered listener.
    @Override
    public final void c(BillingResult billingResult, List purchases) {
        String key = App.inAppSubscriptionKey;
        App app = this.app;
        Intrinsics.checkNotNullParameter(app, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Every listener gets the same purchases list, so a listener that changes it changes what
        // later listeners see.
        for (d_2 listener : app.purchaseListeners) {
            listener.c(billingResult, purchases);
        }
    }
}
