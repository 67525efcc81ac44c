package permission;

import android.content.Intent;
import android.provider.Settings;

import androidx.activity.result.ActivityResultCallback;

import app.listeners.MultiActionClickListener2;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.ActivityNotificationPermission;

/**
 * Answer to the POST_NOTIFICATIONS request of the notification-access screen. Granted: the enable
 * button's action goes on to the listener step. Denied: the app's notification settings open.
 */
public final class PermissionResultCallback implements ActivityResultCallback<Boolean> {
    public final ActivityNotificationPermission activity;

    public PermissionResultCallback(ActivityNotificationPermission activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Boolean granted) {
        if (Boolean.TRUE.equals(granted)) {
            new MultiActionClickListener2(1, activity).onClick(activity.binding.enable);
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        // A device without this settings screen leaves the user on the permission screen.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
        }
    }
}
