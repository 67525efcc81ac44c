/*
 * Routes every activity start made by a subclass through one override that decides where the user
 * goes next. A start aimed at the welcome screen is replaced when the i_2.h lookup of "purchase"
 * yields TRUE. In that case the code first checks that either of two package names is installed,
 * then calls navigateToInitialScreen. That method picks the storage-permission,
 * notification-permission or main screen from persisted URI grants or runtime permissions and from
 * isNotificationServiceEnabled, and stores the outcome in Splash.permissionsGranted. All other
 * starts go ahead normally and finish the caller unless the target is the ad activity.
 */
package app.splash;

import android.content.ComponentName;
import android.content.Intent;
import android.content.UriPermission;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.MainActivity;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.Splash;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.ActivityAccessStoragePermission;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.ActivityNoWhatsappFound;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.ActivityNotificationPermission;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.services.MyService;

/**
 * Every startActivity from a subclass goes through this override, and the calling activity is
 * finished afterwards.
 * The ad activity is the one exception: the activity that shows an ad stays.
 */
public abstract class BaseActivity extends AppCompatActivity {

    // when set, this activity logs and finishes itself before any non-ad activity is started
    public boolean finishOnStartActivity;

    /**
     * Declared final, so every start made on a subclass instance, including starts made through it
     * as a plain Context, lands here. The nested calls from the not-found branch and from
     * navigateToInitialScreen re-enter this method.
     */
    @Override
    public final void startActivity(Intent intent) {
        ComponentName component;
        String targetClassName;
        // Only explicit intents carry a component. A null or implicit intent leaves
        // targetClassName null, which matches neither the welcome screen nor the ad activity, so
        // it takes the normal start-and-finish path.
        if (intent != null && (component = intent.getComponent()) != null) {
            targetClassName = component.getClassName();
        } else {
            targetClassName = null;
        }
        // Both conditions must hold: the exact welcome class name, and a TRUE result from i_2.h
        // for the "purchase" key with FALSE as the default. When both hold, the requested welcome
        // screen is never started by this method.
        if (Intrinsics.areEqual(targetClassName,
                "wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.WelcomeScreenActivity")
                && Intrinsics.areEqual(com.google.android.gms.internal.ads.i_2.h(this, "purchase", Boolean.FALSE), Boolean.TRUE)) {
            boolean whatsappInstalled;
            try {
                // getPackageInfo throws NameNotFoundException when the package is absent, and the
                // catch turns that into false. Flag 0 asks for no extra package details.
                getPackageManager().getPackageInfo("com.whatsapp", 0);
                whatsappInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
                whatsappInstalled = false;
            }
            // The second package name is checked only when the first one is missing. Either
            // package being present is enough to continue to the permission checks.
            if (!whatsappInstalled) {
                boolean businessInstalled;
                try {
                    getPackageManager().getPackageInfo("com.whatsapp.w4b", 0);
                    businessInstalled = true;
                } catch (PackageManager.NameNotFoundException e) {
                    businessInstalled = false;
                }
                if (!businessInstalled) {
                    // This call re-enters the override with a target that is not the welcome
                    // screen, so it starts normally and finishes this activity there. The finish
                    // on the next line then runs on an already finishing activity.
                    startActivity(new Intent(this, ActivityNoWhatsappFound.class));
                    finish();
                    return;
                }
            }
            boolean showInitialScreen;
            // On API 30 and above, storage access is judged by a persisted URI grant instead of a
            // runtime permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                List<UriPermission> persistedUriPermissions = getContentResolver().getPersistedUriPermissions();
                // The index stays -1 unless a grant's URI ends with the encoded suffix and holds
                // both read and write. For example, with grants [other(r), media(rw)], the loop
                // skips index 0, sets the index to 1 and stops.
                int mediaPermissionIndex = -1;
                int index = 0;
                Iterator<UriPermission> it = persistedUriPermissions.iterator();
                while (it.hasNext()) {
                    UriPermission next = it.next();
                    Log.i("1q1q1q", String.valueOf(next.getUri()));
                    String uri = next.getUri().toString();
                    if (uri.endsWith("primary%3AAndroid%2Fmedia") && next.isReadPermission() && next.isWritePermission()) {
                        mediaPermissionIndex = index;
                        break;
                    }
                    index++;
                }
                // On API 30 and above, all three must hold: a matching grant, a true i_2.f(this),
                // and no true "purchase" flag in the private "wamr" preferences. Below API 30 only
                // the last two apply.
                showInitialScreen = mediaPermissionIndex >= 0
                        && com.google.android.gms.internal.ads.i_2.f(this)
                        && !getSharedPreferences("wamr", 0).getBoolean("purchase", false);
            } else {
                showInitialScreen = com.google.android.gms.internal.ads.i_2.f(this)
                        && !getSharedPreferences("wamr", 0).getBoolean("purchase", false);
            }
            // navigateToInitialScreen runs in both branches. The flag only decides whether this
            // method finishes once more; neither branch then starts the welcome screen.
            if (showInitialScreen) {
                navigateToInitialScreen();
                finish();
                return;
            }
            navigateToInitialScreen();
            return;
        } else if (finishOnStartActivity) {
            if (!Intrinsics.areEqual(targetClassName, "com.google.android.gms.ads.AdActivity")) {
                Log.i("BaseActivity", "Finishing activity " + getLocalClassName()
                        + " due to load next activity as  " + targetClassName + ' ');
                finish();
            }
        }
        super.startActivity(intent);
        if (!Intrinsics.areEqual(targetClassName, "com.google.android.gms.ads.AdActivity")) {
            finish();
        }
    }

    /**
     * Picks the next screen from the current permission state, records in the static
     * Splash.permissionsGranted whether everything is granted, then starts that screen and
     * finishes. Only the MainActivity outcome sets the flag to true.
     */
    public final void navigateToInitialScreen() {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            List<UriPermission> persistedUriPermissions = getContentResolver().getPersistedUriPermissions();
            int mediaPermissionIndex = -1;
            int index = 0;
            Iterator<UriPermission> it = persistedUriPermissions.iterator();
            while (it.hasNext()) {
                UriPermission next = it.next();
                Log.d("1q1q1q", String.valueOf(next.getUri()));
                String uri = next.getUri().toString();
                if (uri.endsWith("primary%3AAndroid%2Fmedia") && next.isReadPermission() && next.isWritePermission()) {
                    mediaPermissionIndex = index;
                    break;
                }
                index++;
            }
            // Branch order matters. A missing media grant sends the user to the storage screen
            // first. The notification listener is checked only once storage is settled.
            if (mediaPermissionIndex < 0) {
                Splash.permissionsGranted = false;
                intent = new Intent(this, ActivityAccessStoragePermission.class);
            } else if (getContentResolver().getPersistedUriPermissions().size() == 0) {
                Splash.permissionsGranted = false;
                intent = new Intent(this, ActivityAccessStoragePermission.class);
            } else if (isNotificationServiceEnabled()) {
                Splash.permissionsGranted = true;
                intent = new Intent(this, MainActivity.class);
            } else {
                Splash.permissionsGranted = false;
                intent = new Intent(this, ActivityNotificationPermission.class);
            }
        } else {
            // Only the read permission result decides here. A value of 0 equals
            // PackageManager.PERMISSION_GRANTED.
            boolean storageGranted;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                storageGranted = Environment.isExternalStorageManager();
            } else {
                int readPermission = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
                ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
                storageGranted = readPermission == 0;
            }
            if (storageGranted) {
                if (isNotificationServiceEnabled()) {
                    Splash.permissionsGranted = true;
                    intent = new Intent(this, MainActivity.class);
                } else {
                    Splash.permissionsGranted = false;
                    intent = new Intent(this, ActivityNotificationPermission.class);
                }
            } else {
                Splash.permissionsGranted = false;
                intent = new Intent(this, ActivityAccessStoragePermission.class);
            }
        }
        // This goes through the override above. None of the three possible targets is the welcome
        // screen, so the start takes the normal start-and-finish path.
        startActivity(intent);
        finish();
    }

    /**
     * Reads the secure setting "enabled_notification_listeners" and runs a case-sensitive
     * substring search for this app's MyService component in flattened package/class form. A null
     * setting gives false. Example: a value "a/b.X:c/d.MyService" contains "c/d.MyService", so the
     * result is true.
     */
    public final boolean isNotificationServiceEnabled() {
        boolean enabled;
        ComponentName componentName = new ComponentName(this, MyService.class);
        String string = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
        if (string != null) {
            String flattenToString = componentName.flattenToString();
            enabled = StringsKt.contains(string, flattenToString, false);
        } else {
            enabled = false;
        }
        if (enabled) {
            return true;
        }
        return false;
    }
}
