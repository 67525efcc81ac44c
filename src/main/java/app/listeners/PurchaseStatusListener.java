/*
 * Handles the Play Billing purchase query result for the Splash screen. An empty list is reported
 * at once through i_2.e, i_2.i and aj.m, passing "purchase" with Boolean.FALSE. Otherwise each
 * purchase is scanned product by product. Every product equal to App.subscriptionProductId, on a
 * purchase in state PURCHASED, yields one status string, one "purchase" Boolean and one event
 * name. A non-empty list with no such match changes nothing, and billingResult is only
 * null-checked, never read for its response code.
 */
package app.listeners;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.google.android.gms.internal.ads.aj;
import com.google.android.gms.internal.ads.i_2;

import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.App;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.Splash;

public final class PurchaseStatusListener implements PurchasesResponseListener {
    public final Splash splash;

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        Splash context = this.splash;
        Intrinsics.checkNotNullParameter(context, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(list, "list");
        // Handled on its own because the loop below would do nothing for an empty list.
        if (list.size() == 0) {
            i_2.e(context, "size_0_splash_sublist.\n");
            i_2.i(context, "purchase", Boolean.FALSE);
            aj.m(context, "size_0_splash_sublist");
        } else {
            for (Purchase purchase : (List<Purchase>) list) {
                int size = purchase.getProducts().size();
                // Guards the loop, since with no product IDs the get(0) below would throw
                // IndexOutOfBoundsException.
                if (size > 0) {
                    int index = 0;
                    while (true) {
                        // Purchase state 1 is Purchase.PurchaseState.PURCHASED. A purchase listing
                        // several products can match once for each equal ID.
                        if (Intrinsics.areEqual(App.subscriptionProductId, purchase.getProducts().get(index)) && purchase.getPurchaseState() == 1) {
                            long purchaseTime = purchase.getPurchaseTime();
                            // context.trialPeriod must hold a decimal integer; anything else
                            // throws NumberFormatException out of this callback.
                            long period = Long.parseLong(context.trialPeriod);
                            // The unit is the fixed literal "days", so only the days case is
                            // taken. For example, trialPeriod "3" gives 3 × 86,400,000 =
                            // 259,200,000 ms.
                            String unit = "days".toLowerCase(Locale.ROOT);
                            Intrinsics.checkNotNullExpressionValue(unit, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                            // Length of the period in milliseconds
                            long periodMillis;
                            switch (unit) {
                                case "months":
                                    periodMillis = period * 30 * 24 * 60 * 60 * 1000;
                                    break;
                                case "days":
                                    periodMillis = period * 24 * 60 * 60 * 1000;
                                    break;
                                case "weeks":
                                    periodMillis = period * 7 * 24 * 60 * 60 * 1000;
                                    break;
                                case "years":
                                    periodMillis = period * 365 * 24 * 60 * 60 * 1000;
                                    break;
                                default:
                                    // An unrecognised unit adds nothing, leaving expiryTime equal
                                    // to purchaseTime.
                                    periodMillis = 0L;
                                    break;
                            }
                            // Purchase time plus period, both in epoch milliseconds, the same
                            // scale System.currentTimeMillis uses.
                            long expiryTime = purchaseTime + periodMillis;
                            String event;
                            if (System.currentTimeMillis() > expiryTime && purchase.getPurchaseState() == 2) {
                                i_2.i(context, "purchase", Boolean.FALSE);
                                i_2.e(context, "trial_expired_splash.\n");
                                event = "trial_expired_splash";
                            } else if (purchase.getPurchaseState() == 1) {
                                i_2.i(context, "purchase", Boolean.TRUE);
                                i_2.e(context, "purchased_splash.\n");
                                event = "purchased_splash";
                            } else if (purchase.getPurchaseState() == 0) {
                                i_2.i(context, "purchase", Boolean.FALSE);
                                i_2.e(context, "purchased_unspecified_splash.\n");
                                event = "purchased_unspecified_splash";
                            } else {
                                i_2.e(context, "not_purchased_splash.\n");
                                i_2.i(context, "purchase", Boolean.FALSE);
                                event = "not_purchased_splash";
                            }
                            // Exactly one event name is sent for each matching product, whichever
                            // branch set it.
                            aj.m(context, event);
                        }
                        // Stops after index size - 1, so the loop walks indexes 0 through size - 1
                        // exactly once.
                        if (index == size - 1) {
                            break;
                        }
                        index++;
                    }
                }
            }
        }
    }

    public PurchaseStatusListener(Splash splash) {
        this.splash = splash;
    }
}
