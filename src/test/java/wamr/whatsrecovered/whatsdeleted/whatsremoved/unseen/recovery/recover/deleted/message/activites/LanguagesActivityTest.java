/*
 * Checks the language picker under Robolectric. It covers that the saved language shows as
 * selected, that a tap moves the selection and continue saves it and moves on, how a user whose
 * subscription the splash found is routed, and that starting the ad activity does not close the
 * screen. The saved choice lives in the settings shared preferences under app_lang; the first test
 * writes it before building the screen and reads it back after continue.
 */
package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.ads.i_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import app.adapter.LanguageListAdapter;
import app.splash.ExperimentConfig;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.MainActivity;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.Splash;

@RunWith(RobolectricTestRunner.class)
public class LanguagesActivityTest {
    @Before
    public void reset() {
        ScreenTestSupport.resetStatics();
    }

    @Test
    public void savedLanguageIsPreselectedAndTheTappedOneIsSavedOnContinue() {
        // commit writes the value synchronously, so it is in place before the screen is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("app_lang", "fr").commit();
        LanguagesActivity activity = Robolectric.buildActivity(LanguagesActivity.class).setup().get();
        ScreenTestSupport.idle();
        RecyclerView list = activity.findViewById(R.id.language_recyclerview);
        LanguageListAdapter adapter = (LanguageListAdapter) list.getAdapter();
        // The list holds 11 languages, with French at index 1 for the saved code fr.
        assertEquals(11, adapter.getItemCount());
        assertEquals("French", adapter.languages.get(1).language);
        assertTrue(adapter.languages.get(1).isSelected);

        // Tapping position 3 selects that entry and clears the old choice at index 1.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        ScreenTestSupport.idle();
        assertTrue(adapter.languages.get(3).isSelected);
        assertFalse(adapter.languages.get(1).isSelected);

        ExperimentConfig.flowVariant = "ONE";
        activity.findViewById(R.id.btn_selected_language).performClick();

        // The entry at position 3 is saved as de; with variant ONE, continue then starts only the
        // welcome screen.
        assertEquals("de", activity.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("app_lang", null));
        assertEquals(Boolean.FALSE, i_2.h(activity, "isFirstRun", true));
        assertEquals(Collections.singletonList(WelcomeScreenActivity.class.getName()), ScreenTestSupport.started(activity));
    }

    /** Continue on the languages screen of a user whose subscription the splash has found. */
    private static List<String> continueAsPurchased(boolean messengerAndGrants) throws Exception {
        // The purchase is registered before the splash is created, so the splash can find it; only
        // the splash's create step is run.
        BillingClient.addTestPurchase("subs", new Purchase("{\"productId\":\"weekly_sub\",\"purchaseState\":0,\"purchaseTime\":1,\"purchaseToken\":\"t\"}", ""));
        Robolectric.buildActivity(Splash.class).create();
        ScreenTestSupport.idle();
        // The variant is set after the splash has run and before the languages screen is built.
        ExperimentConfig.flowVariant = "ONE";
        LanguagesActivity activity = Robolectric.buildActivity(LanguagesActivity.class).setup().get();
        // With true, the messenger is installed, media access granted and the listener enabled;
        // with false, none of these is done.
        if (messengerAndGrants) {
            ScreenTestSupport.installMessenger(activity);
            ScreenTestSupport.grantMediaTree(activity);
            ScreenTestSupport.enableListener(activity);
        }
        activity.findViewById(R.id.btn_selected_language).performClick();
        return ScreenTestSupport.started(activity);
    }

    @Test
    public void aPurchasedUserWithoutTheMessengerGetsOnlyTheNoMessengerScreen() throws Exception {
        // Without the messenger, the purchased user gets only the no-messenger screen.
        assertEquals(Collections.singletonList(ActivityNoWhatsappFound.class.getName()), continueAsPurchased(false));
    }

    @Test
    public void aPurchasedUserIsRedirectedWithoutTheWelcomeScreenOnTop() throws Exception {
        // With all of it in place, the user goes straight to MainActivity, and the started list
        // holds only it, with no welcome screen as well.
        assertEquals(Collections.singletonList(MainActivity.class.getName()), continueAsPurchased(true));
    }

    @Test
    public void startingTheAdActivityKeepsTheScreenThatShowsTheAd() {
        LanguagesActivity activity = Robolectric.buildActivity(LanguagesActivity.class).setup().get();
        // An explicit intent naming the ads library's AdActivity class; the screen that shows the
        // ad must stay open when it starts.
        activity.startActivity(new Intent().setClassName(activity, "com.google.android.gms.ads.AdActivity"));
        assertFalse(activity.isFinishing());
    }
}
