/*
 * Helpers that the first-run screen tests call to set up the conditions those screens check:
 * static fields back at their defaults, an installed messenger package, a persisted grant on
 * MEDIA_TREE, MyService enabled as a notification listener, and no active network. A test resets
 * the statics before building its activity, uses the grant helper once the activity exists because
 * it needs that activity's resolver, and reads the launched screens back with started().
 */
package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.android.billingclient.api.BillingClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.consent.PreferenceStore;
import app.splash.ExperimentConfig;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.App;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.Splash;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.services.MyService;

/** Shared steps of the first-run screen tests: clean statics, installed messenger, grants. */
final class ScreenTestSupport {
    /**
     * The tree whose persisted read and write grant the storage step looks for; MyServiceTest
     * stores the same URI under "Path".
     */
    static final Uri MEDIA_TREE = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia");

    private ScreenTestSupport() {
    }

    /** Statics outlive a test's application; each test starts from the defaults. */
    static void resetStatics() {
        // With the instance cleared, the next getInstance builds a store for the current test's
        // application instead of one left over from an earlier test.
        PreferenceStore.instance = null;
        ExperimentConfig.flowVariant = "ZERO";
        App.defaultLanguage = "en";
        App.isPremium = false;
        Splash.appOpenAd = null;
        Splash.splashInterstitialAd = null;
        WelcomeScreenActivity.isRunning = false;
        // Drops SkuDetails and purchases that an earlier test recorded, so billing again reports
        // no product and no purchase.
        BillingClient.clearTestData();
        // Keeps formatting and language choice from following the machine's locale.
        Locale.setDefault(Locale.US);
    }

    static void installMessenger(Context context) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.whatsapp";
        // The shadow package manager then reports the package as installed; without this call the
        // welcome flow takes the no-messenger branch.
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    static void grantMediaTree(Activity activity) {
        // Both read and write are granted, matching the access the storage step asks for.
        activity.getContentResolver().takePersistableUriPermission(MEDIA_TREE,
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    static void enableListener(Context context) {
        // Replaces the whole setting with MyService's flattened component name, so any other
        // listener recorded there is dropped.
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(context, MyService.class).flattenToString());
    }

    /** Without a network i_2.f allows no ads. */
    static void noNetwork(Context context) {
        // With no active network info, a connectivity check gets null back.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static void idle() {
        // Runs every task posted to the main looper so far, such as billing callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Class names of the activities the given one started, in the order they were started. */
    static List<String> started(Activity activity) {
        List<String> names = new ArrayList<>();
        Intent intent;
        // getNextStartedActivity hands out the latest start first.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            // Inserting at 0 undoes the newest-first order: if A then B was started, the loop sees
            // B then A and the list ends as [A, B]. An intent without a component is recorded by
            // its action.
            names.add(0, intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction());
        }
        return names;
    }
}
