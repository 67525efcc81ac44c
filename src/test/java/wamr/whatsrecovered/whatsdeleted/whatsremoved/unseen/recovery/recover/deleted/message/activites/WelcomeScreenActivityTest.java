/*
 * Checks where Continue on the welcome screen leads on a first install. Each test resets the
 * statics, sets up the messenger package, storage grant and notification listener as continueFrom
 * is told, clicks Continue and expects exactly one started activity. The cases show the order of
 * checks: a missing messenger wins even with grant and listener, a missing grant comes before the
 * listener, and only all three lead to MainActivity. A later run, marked by first_install false,
 * sends the close button straight home.
 */
package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites;

import static org.junit.Assert.assertEquals;

import app.consent.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.MainActivity;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;

/** Welcome's Continue on a first install: messenger, storage grant and listener decide the step. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeScreenActivityTest {
    @Before
    public void reset() {
        // Statics from earlier tests would otherwise change which screen follows.
        ScreenTestSupport.resetStatics();
    }

    /**
     * The messenger and listener are set before the activity is built. The grant follows setup
     * because it uses the activity's resolver. All three are in place before the click.
     */
    private List<String> continueFrom(boolean messenger, boolean grant, boolean listener) {
        if (messenger) {
            ScreenTestSupport.installMessenger(RuntimeEnvironment.getApplication());
        }
        if (listener) {
            ScreenTestSupport.enableListener(RuntimeEnvironment.getApplication());
        }
        WelcomeScreenActivity activity = Robolectric.buildActivity(WelcomeScreenActivity.class).setup().get();
        if (grant) {
            ScreenTestSupport.grantMediaTree(activity);
        }
        activity.findViewById(R.id.contBtn).performClick();
        return ScreenTestSupport.started(activity);
    }

    @Test
    public void messengerMissingLeadsToTheNoMessengerScreen() {
        // Grant and listener are both present, so only the missing messenger can account for this
        // screen.
        assertEquals(Collections.singletonList(ActivityNoWhatsappFound.class.getName()), continueFrom(false, true, true));
    }

    @Test
    public void noGrantLeadsToTheStorageStep() {
        assertEquals(Collections.singletonList(ActivityAccessStoragePermission.class.getName()), continueFrom(true, false, true));
    }

    @Test
    public void grantWithoutListenerLeadsToTheNotificationStep() {
        assertEquals(Collections.singletonList(ActivityNotificationPermission.class.getName()), continueFrom(true, true, false));
    }

    @Test
    public void grantAndListenerLeadHome() {
        assertEquals(Collections.singletonList(MainActivity.class.getName()), continueFrom(true, true, true));
    }

    @Test
    public void laterRunCloseGoesStraightHome() {
        // Stored before the activity is built, so the screen starts out as a later run.
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).putBoolean2("first_install", false);
        WelcomeScreenActivity activity = Robolectric.buildActivity(WelcomeScreenActivity.class).setup().get();
        activity.findViewById(R.id.btn_close).performClick();
        assertEquals(Collections.singletonList(MainActivity.class.getName()), ScreenTestSupport.started(activity));
    }
}
