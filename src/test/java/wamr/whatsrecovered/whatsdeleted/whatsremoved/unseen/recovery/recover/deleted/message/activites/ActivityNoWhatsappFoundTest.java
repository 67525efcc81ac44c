/*
 * Checks under Robolectric that the no-messenger screen's button opens the messenger's page in the
 * store app and then closes itself. The test first registers a store activity for the market
 * details intent with the shadow package manager. It then builds the screen, clicks the button and
 * reads the next started intent from the activity's shadow.
 */
package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;

@RunWith(RobolectricTestRunner.class)
public class ActivityNoWhatsappFoundTest {
    @Before
    public void reset() {
        ScreenTestSupport.resetStatics();
    }

    @Test
    public void buttonOpensTheMessengerPageInTheStore() {
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.whatsapp"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "com.android.vending.AssetBrowserActivity";
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        // Registers the store's activity for the market intent, so that a package manager query
        // for that intent finds it; the check on the started component's package below expects
        // this store package.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(market, store);

        ActivityNoWhatsappFound activity = Robolectric.buildActivity(ActivityNoWhatsappFound.class).setup().get();
        activity.findViewById(R.id.btn).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        // The started intent must carry the same market URI, so the store opens on the messenger's
        // details page.
        assertEquals(market.getData(), opened.getData());
        assertEquals("com.android.vending", opened.getComponent().getPackageName());
        // Launching the store is not enough on its own: the click must also finish the screen.
        assertTrue(activity.isFinishing());
    }
}
