/*
 * Checks the purchase screen under Robolectric. Setup resets the statics and registers one weekly
 * subscription product with a price and a free trial, and open idles the main looper after
 * building the screen so it can show them. The tests cover the price texts, starting the billing
 * flow from buy now, storing a purchase update and offering a restart, and where the no button
 * leads. That destination depends on ExperimentConfig.flowVariant, network access, the isFirstRun
 * and purchase keys, and whether the messenger is installed.
 */
package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.RecordingBillingClient;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.ads.i_2;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import app.splash.ExperimentConfig;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.App;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.Splash;

/** The in-app screen against the billing stand-in: unpaid unless the test records something. */
@RunWith(RobolectricTestRunner.class)
public class InappActivityTest {
    @Before
    public void reset() throws JSONException {
        ScreenTestSupport.resetStatics();
        // The product JSON gives the price $1.99, the period P1W (one week) and the trial P3D
        // (three days); the first test expects the 3 from the trial in the description.
        BillingClient.addTestSkuDetails(new SkuDetails("{\"productId\":\"weekly_sub\",\"type\":\"subs\",\"price\":\"$1.99\","
                + "\"subscriptionPeriod\":\"P1W\",\"freeTrialPeriod\":\"P3D\"}"));
    }

    private InappActivity open() {
        InappActivity activity = Robolectric.buildActivity(InappActivity.class).setup().get();
        // Idles the main looper after setup so any work the screen posted has run before a test
        // reads its views.
        ScreenTestSupport.idle();
        return activity;
    }

    @Test
    public void priceTextsComeFromTheProduct() {
        InappActivity activity = open();
        TextView price = activity.findViewById(R.id.yearlyprice);
        // Expected text: the product's price followed by the per-week, trial and billed-weekly
        // strings, in that order.
        assertEquals("$1.99" + activity.getString(R.string.per_week) + activity.getString(R.string.after_free_3_day_trial_billed_yearly)
                + activity.getString(R.string.billed_weekly), price.getText().toString());
        TextView description = activity.findViewById(R.id.price_des);
        assertTrue(description.getText().toString().startsWith(activity.getString(R.string.fre_days) + " 3 "));
        assertEquals(Boolean.FALSE, i_2.h(activity, "purchase", true));
    }

    @Test
    public void buyNowStartsTheBillingFlow() {
        InappActivity activity = open();
        RecordingBillingClient billing = new RecordingBillingClient();
        ((App) activity.getApplication()).billingClient = billing;
        activity.findViewById(R.id.buy_now).performClick();
        ScreenTestSupport.idle();
        assertNotNull(billing.launchedFlow);
        assertEquals(Boolean.FALSE, i_2.h(activity, "isFirstRun", true));
    }

    @Test
    public void purchaseUpdateStoresThePurchaseAndOffersARestart() throws JSONException {
        InappActivity activity = open();
        // A purchase in state 1, not yet acknowledged; the update must store it and show a restart
        // dialog.
        Purchase purchase = new Purchase("{\"productId\":\"weekly_sub\",\"purchaseState\":1,\"acknowledged\":false,"
                + "\"purchaseToken\":\"token-1\"}", "");
        // Calls the purchases-updated listener directly with an OK response instead of going
        // through a purchase flow.
        activity.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(purchase));

        assertEquals(Boolean.TRUE, i_2.h(activity, "purchase", false));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's restart button must start Splash and nothing else.
        dialog.findViewById(R.id.restart_btn).performClick();
        assertEquals(Collections.singletonList(Splash.class.getName()), ScreenTestSupport.started(activity));
    }

    @Test
    public void noLeadsToWelcomeInVariantZero() {
        InappActivity activity = open();
        // With no variant set by the test, no leads only to the welcome screen and finishes this
        // one.
        activity.findViewById(R.id.no).performClick();
        assertEquals(Collections.singletonList(WelcomeScreenActivity.class.getName()), ScreenTestSupport.started(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noOnFirstRunWithoutAdsLeadsToLanguages() {
        // Variant ONE with no network on a first run sends no to the languages screen. The next
        // test differs only by writing false under isFirstRun and lands on welcome instead.
        ExperimentConfig.flowVariant = "ONE";
        ScreenTestSupport.noNetwork(RuntimeEnvironment.getApplication());
        InappActivity activity = open();
        activity.findViewById(R.id.no).performClick();
        assertEquals(Collections.singletonList(LanguagesActivity.class.getName()), ScreenTestSupport.started(activity));
    }

    @Test
    public void noOnALaterRunLeadsToWelcome() {
        ExperimentConfig.flowVariant = "ONE";
        ScreenTestSupport.noNetwork(RuntimeEnvironment.getApplication());
        InappActivity activity = open();
        i_2.i(activity, "isFirstRun", false);
        activity.findViewById(R.id.no).performClick();
        assertEquals(Collections.singletonList(WelcomeScreenActivity.class.getName()), ScreenTestSupport.started(activity));
    }

    @Test
    public void paidUserGoesFromNoToTheSetupStepsInsteadOfWelcome() {
        // With the messenger installed and the purchase key set true, no skips welcome; only the
        // first started screen, the storage permission step, is checked.
        ScreenTestSupport.installMessenger(RuntimeEnvironment.getApplication());
        InappActivity activity = open();
        i_2.i(activity, "purchase", true);
        activity.findViewById(R.id.no).performClick();
        assertEquals(ActivityAccessStoragePermission.class.getName(), ScreenTestSupport.started(activity).get(0));
    }
}
