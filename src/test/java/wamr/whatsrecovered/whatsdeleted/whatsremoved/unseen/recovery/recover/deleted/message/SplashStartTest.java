/*
 * Starts Splash under Robolectric, where the splash ad never loads, and checks where it leads once
 * the timeout posted by the ad flow fires. startSplashAndWaitPastTheTimeout first drains the
 * looper and asserts that nothing has started yet. It then advances the main looper by
 * ExperimentConfig.timeoutMillis and returns the first started intent. The first-run test keeps
 * the default preferences, while the later-run test writes both first-run values as false before
 * the splash is built.
 */
package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.internal.ads.i_2;

import app.consent.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.splash.ExperimentConfig;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.LanguagesActivity;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.WelcomeScreenActivity;

/**
 * App and Splash from the start: the splash ad never loads here, so the timeout that the ad flow
 * posts moves the user on to the screen the experiment chose.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {

    @Before
    public void freshPreferences() {
        // PreferenceStore keeps the first context's preferences in a static field.
        PreferenceStore.instance = null;
    }

    private static Intent startSplashAndWaitPastTheTimeout(Splash[] started) {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // The one-element array hands the splash back to the caller next to the returned intent.
        started[0] = splash;
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("the splash waits for its ad first", shadowOf(splash).getNextStartedActivity());
        // timeoutMillis is a string, so parseLong throws NumberFormatException if it holds no
        // number. idleFor runs tasks due up to and including the new time, so a post delayed by
        // exactly the timeout fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(ExperimentConfig.timeoutMillis)));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunGoesToTheLanguagesScreen() {
        Splash[] splash = new Splash[1];
        Intent next = startSplashAndWaitPastTheTimeout(splash);
        // nextActivity is set by ExperimentConfig while the splash runs; on a first run it is
        // LanguagesActivity.
        assertEquals(LanguagesActivity.class, ExperimentConfig.nextActivity);
        assertEquals(LanguagesActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash[0].isFinishing());
    }

    @Test
    public void laterRunGoesToTheWelcomeScreen() {
        Splash[] splash = new Splash[1];
        i_2.i(org.robolectric.RuntimeEnvironment.getApplication(), "isFirstRun", false);
        // first_install is written false before the splash is built, alongside the isFirstRun
        // value set on the line above.
        PreferenceStore.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).putBoolean2("first_install", false);
        Intent next = startSplashAndWaitPastTheTimeout(splash);
        assertEquals(WelcomeScreenActivity.class.getName(), next.getComponent().getClassName());
    }
}
