/*
 * Checks the notification-access screen under Robolectric along two paths. With the
 * post-notifications permission already granted, the enable button must open the listener detail
 * settings; once listener access is on, a pause and resume must send the user on to MainActivity
 * and finish the screen. When a permission request comes back refused, PermissionResultCallback
 * must instead open this app's own notification settings, with the package name in the app-package
 * extra.
 */
package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import permission.PermissionResultCallback;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.MainActivity;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;

@RunWith(RobolectricTestRunner.class)
public class ActivityNotificationPermissionTest {
    @Before
    public void reset() {
        ScreenTestSupport.resetStatics();
    }

    @Test
    public void enableOpensListenerSettingsAndReturningWithAccessGoesHome() {
        // The permission is granted before setup, so the screen is built already holding it; the
        // second test builds the screen without it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ActivityController<ActivityNotificationPermission> controller = Robolectric.buildActivity(ActivityNotificationPermission.class).setup();
        ActivityNotificationPermission activity = controller.get();

        activity.findViewById(R.id.enable).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.NOTIFICATION_LISTENER_DETAIL_SETTINGS", settings.getAction());

        // Listener access is switched on only after the settings screen was opened, as it would be
        // when the user returns from it.
        ScreenTestSupport.enableListener(activity);
        // The pause and resume model the user coming back from settings; MainActivity is expected
        // only after this resume, and as the only started screen.
        controller.pause().resume();
        assertEquals(Collections.singletonList(MainActivity.class.getName()), ScreenTestSupport.started(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedNotificationPermissionOpensTheAppsNotificationSettings() {
        ActivityNotificationPermission activity = Robolectric.buildActivity(ActivityNotificationPermission.class).setup().get();
        // Feeds false, the result of a refused request, straight into the callback instead of
        // going through a permission dialog.
        new PermissionResultCallback(activity).onActivityResult(false);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(activity.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }
}
