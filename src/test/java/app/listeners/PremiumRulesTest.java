/*
 * Checks the purchase rules through i_2.h with the purchase key. With a recorded subscription the
 * splash's check is expected to give true, and with none false. A purchase update passed to
 * PurchasesUpdatedForwarder should reach a listener added to the app's pendingItems. Billing test
 * purchases are cleared after each test, and PreferenceStore.instance is reset before each one.
 */
package app.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.internal.ads.i_2;

import app.consent.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.App;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.Splash;

/** The premium rules: the splash's purchase check, and purchase updates reaching every registered screen. */
@RunWith(RobolectricTestRunner.class)
public class PremiumRulesTest {

    @Before
    public void freshPreferences() {
        // PreferenceStore keeps the first context's preferences in a static field.
        PreferenceStore.instance = null;
    }

    @After
    public void forgetRecordedPurchases() {
        BillingClient.clearTestData();
    }

    private static Purchase subscription() throws Exception {
        // Each call builds a new Purchase, so the identity check below compares the list's own
        // instance.
        return new Purchase("{\"productId\":\"weekly_sub\",\"purchaseState\":0,\"purchaseTime\":1,\"purchaseToken\":\"t\"}", "");
    }

    private static Splash startSplash() {
        Splash splash = Robolectric.buildActivity(Splash.class).create().get();
        // Idling runs whatever onCreate posted to the main looper before the result is read.
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    @Test
    public void recordedSubscriptionMakesTheSplashStorePurchased() throws Exception {
        BillingClient.addTestPurchase("subs", subscription());
        Splash splash = startSplash();
        // The third argument is the opposite of the expected value, so the assertion cannot pass
        // on it alone.
        assertEquals(Boolean.TRUE, i_2.h(splash, "purchase", false));
    }

    @Test
    public void noPurchaseStoresNotPurchased() {
        Splash splash = startSplash();
        // Here the third argument is true, so only a stored false passes.
        assertEquals(Boolean.FALSE, i_2.h(splash, "purchase", true));
    }

    @Test
    public void updatesReachEveryRegisteredListener() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        Splash splash = startSplash();
        List<Purchase> seen = new ArrayList<>();
        PurchasesUpdatedListener other = (result, purchases) -> seen.addAll(purchases);
        // The extra listener is registered alongside any the splash added.
        app.pendingItems.add(other);
        List<Purchase> purchases = new ArrayList<>();
        purchases.add(subscription());
        // The response code is ITEM_ALREADY_OWNED, not OK, and the purchases are still expected to
        // be forwarded.
        BillingResult owned = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED).build();

        new PurchasesUpdatedForwarder(app).onPurchasesUpdated(owned, purchases);

        // assertSame shows the listener got the very Purchase object that was passed in.
        assertSame(purchases.get(0), seen.get(0));
        assertEquals(Boolean.TRUE, i_2.h(splash, "purchase", false));
    }
}
