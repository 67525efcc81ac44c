/*
 * Checks that repeated event names are kept once. After logging "splash_open" twice and
 * "home_open" once, the test expects two entries in memory and the same two names in the
 * "eventsHistory" set of "EventsPreferences".
 */
package androidx.lifecycle;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogEventTest {
    @Test
    public void eventIsLoggedOncePerInstall() {
        Context context = RuntimeEnvironment.getApplication();
        // Clearing the static field first keeps names logged earlier in the same JVM out of the
        // count.
        e0_2.eventsHistory = null;
        e0_2.logEvent(context, "splash_open");
        e0_2.logEvent(context, "splash_open");
        e0_2.logEvent(context, "home_open");

        assertEquals(2, e0_2.eventsHistory.size());
        Set<String> saved = context.getSharedPreferences("EventsPreferences", Context.MODE_PRIVATE).getStringSet("eventsHistory", null);
        assertEquals(Set.of("splash_open", "home_open"), saved);
    }
}
