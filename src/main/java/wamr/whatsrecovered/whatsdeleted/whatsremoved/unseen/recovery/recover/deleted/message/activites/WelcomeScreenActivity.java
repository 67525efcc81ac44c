/*
 * Routes a launch of the welcome screen to the first setup step still missing. onCreate reads the
 * stored "first_install" flag, picks the back label from it, attaches click listeners to the
 * continue and close views, then stores false under that key. checkWhatsappAndPermissions requires
 * com.whatsapp or com.whatsapp.w4b to be installed, opening ActivityNoWhatsappFound otherwise, and
 * in every other case hands off to navigateNext. navigateNext opens the storage access screen, the
 * notification access screen or MainActivity, in that order of priority. Every route calls
 * finish(), so this activity never stays under the screen it opens.
 */
package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites;

import android.content.ComponentName;
import android.content.Intent;
import android.content.UriPermission;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.internal.ads.i_2;

import androidx.appcompat.app.AppCompatActivity;
import app.consent.PreferenceStore;
import app.listeners.ActivityNavClickListener;
import app.listeners.MultiActionClickListener;
import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.MainActivity;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.services.MyService;

public final class WelcomeScreenActivity extends AppCompatActivity {
    public static boolean isRunning;
    /** Cleared when the app-open ad shown over this flow is dismissed (FullScreenAdCallback). */
    public static boolean isAdShowing;

    public TextView backTextView;
    /**
     * Starts true but is overwritten in onCreate from the stored preference before the shown code
     * reads it.
     */
    public boolean isFirstInstall = true;

    public ImageView closeButton;

    /**
     * Looks for MyService's flattened component name ("package/Class") as a case-sensitive
     * substring of the secure setting that lists enabled notification listeners. A null setting,
     * where no listener has ever been enabled, gives false.
     */
    public final boolean isNotificationListenerEnabled() {
        ComponentName cn = new ComponentName(this, (Class<?>) MyService.class);
        String enabledListeners = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
        boolean isEnabled = false;
        if (enabledListeners != null) {
            String cnFlat = cn.flattenToString();
            Intrinsics.checkNotNullExpressionValue(cnFlat, "cn.flattenToString()");
            if (StringsKt.contains(enabledListeners, cnFlat, false)) {
                isEnabled = true;
            }
        }
        return isEnabled;
    }

    public final void checkWhatsappAndPermissions() {
        int whatsperssionGreated;
        Intrinsics.checkNotNullExpressionValue(getSharedPreferences("wamr", 0), "getSharedPreferences(Sha\u2026orAd.prefs, MODE_PRIVATE)");
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, so reaching
            // the next line means the app is installed.
            getPackageManager().getPackageInfo("com.whatsapp", 0);
            whatsperssionGreated = 1;
        } catch (PackageManager.NameNotFoundException unused) {
            whatsperssionGreated = 0;
        }
        // The business package is only checked when the consumer package was not found; either one
        // is enough to continue.
        if (whatsperssionGreated == 0) {
            try {
                getPackageManager().getPackageInfo("com.whatsapp.w4b", 0);
                whatsperssionGreated = 1;
            } catch (PackageManager.NameNotFoundException unused2) {
                whatsperssionGreated = 0;
            }
        }
        if (whatsperssionGreated == 0) {
            Intent intent = new Intent(this, (Class<?>) ActivityNoWhatsappFound.class);
            startActivity(intent);
            finish();
            return;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // API 30 is Android 11; from there, access to WhatsApp's files is judged by persisted
        // document-tree grants.
        if (sdkInt >= 30) {
            List<UriPermission> persistedPermissions = getContentResolver().getPersistedUriPermissions();
            Intrinsics.checkNotNullExpressionValue(persistedPermissions, "contentResolver.persistedUriPermissions");
            int index = 0;
            Iterator<UriPermission> it = persistedPermissions.iterator();
            // Position of the first read/write grant on Android/media, or -1 if there is none.
            while (true) {
                if (!it.hasNext()) {
                    index = -1;
                    break;
                }
                UriPermission uriPermission = it.next();
                Log.i("1q1q1q", String.valueOf(uriPermission.getUri()));
                String uriString = uriPermission.getUri().toString();
                Intrinsics.checkNotNullExpressionValue(uriString, "uriPermission.uri.toString()");
                // Matches a grant whose percent-encoded URI ends in primary:Android/media and that
                // allows both reading and writing. For example, if a read-only grant on that
                // folder comes first and a read/write one second, the scan stops with index 1.
                if (!(uriString.endsWith("primary%3AAndroid%2Fmedia") && uriPermission.isReadPermission() && uriPermission.isWritePermission())) {
                    index++;
                    continue;
                }
                break;
            }
            // Every branch from here on ends in navigateNext, which runs its own permission checks
            // to choose the destination.
            if (index >= 0) {
                // The "purchase" preference reads as false when it has never been written.
                if (i_2.f(this) && !getSharedPreferences("wamr", 0).getBoolean("purchase", false)) {
                    navigateNext();
                    return;
                } else {
                    navigateNext();
                    return;
                }
            }
            navigateNext();
            return;
        }
        if (i_2.f(this) && !getSharedPreferences("wamr", 0).getBoolean("purchase", false)) {
            navigateNext();
        } else {
            navigateNext();
        }
    }

    /**
     * On API 30 and above, the destination depends on the Android/media read/write grant and the
     * notification listener state. Below that, it depends on the runtime read permission and the
     * notification listener state. Whatever it opens, this activity finishes.
     */
    public final void navigateNext() {
        boolean isStorageGranted;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 30) {
            List<UriPermission> persistedPermissions = getContentResolver().getPersistedUriPermissions();
            Intrinsics.checkNotNullExpressionValue(persistedPermissions, "contentResolver.persistedUriPermissions");
            Iterator<UriPermission> it = persistedPermissions.iterator();
            int index = 0;
            // Position of the first read/write grant on Android/media, or -1 if there is none.
            while (true) {
                if (!it.hasNext()) {
                    index = -1;
                    break;
                }
                UriPermission uriPermission = it.next();
                Log.d("1q1q1q", String.valueOf(uriPermission.getUri()));
                String uriString = uriPermission.getUri().toString();
                Intrinsics.checkNotNullExpressionValue(uriString, "uriPermission.uri.toString()");
                if (!(uriString.endsWith("primary%3AAndroid%2Fmedia") && uriPermission.isReadPermission() && uriPermission.isWritePermission())) {
                    index++;
                    continue;
                }
                break;
            }
            // index is -1 only when the scan ran through every grant without a match, including
            // when there are no grants at all.
            if (index < 0) {
                startActivity(new Intent(this, (Class<?>) ActivityAccessStoragePermission.class));
                finish();
                return;
            }
            if (getContentResolver().getPersistedUriPermissions().size() == 0) {
                startActivity(new Intent(this, (Class<?>) ActivityAccessStoragePermission.class));
                finish();
                return;
            } else {
                // Storage is in place, so the remaining step is notification access; MainActivity
                // opens only once MyService is enabled as a listener.
                if (isNotificationListenerEnabled()) {
                    startActivity(new Intent(this, (Class<?>) MainActivity.class));
                    finish();
                    return;
                }
                Intent intent = new Intent(this, (Class<?>) ActivityNotificationPermission.class);
                startActivity(intent);
                finish();
                return;
            }
        }
        if (sdkInt >= 30) {
            isStorageGranted = Environment.isExternalStorageManager();
        } else {
            // checkSelfPermission returns 0 (PERMISSION_GRANTED) when granted, and only the read
            // permission's result decides isStorageGranted.
            int read = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
            ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
            isStorageGranted = read == 0;
        }
        // Same ordering as the API 30 path: storage first, then notification access, then the main
        // screen.
        if (isStorageGranted) {
            if (isNotificationListenerEnabled()) {
                startActivity(new Intent(this, (Class<?>) MainActivity.class));
                finish();
                return;
            } else {
                Intent intent2 = new Intent(this, (Class<?>) ActivityNotificationPermission.class);
                startActivity(intent2);
                finish();
                return;
            }
        }
        // Reached whenever storage access is not granted on the pre-30 path.
        startActivity(new Intent(this, (Class<?>) ActivityAccessStoragePermission.class));
        finish();
    }

    /**
     * A later launch goes straight to the main screen, without the setup checks and without an ad.
     */
    public final void openMainScreen() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    // Back navigation is disabled on this screen.
    @Override
    public final void onBackPressed() {
    }

    /**
     * The stored flag is read before it is overwritten at the end, so this launch still sees its
     * own first-install state.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_screen);
        PreferenceStore preferenceStore = PreferenceStore.getInstance(this);
        // A missing key yields the default true, so a fresh install counts as the first launch.
        Boolean firstInstall = preferenceStore.getBoolean("first_install", true);
        Intrinsics.checkNotNullExpressionValue(firstInstall, "getInstance(this).getBoo\u2026orAd.first_install, true)");
        this.isFirstInstall = firstInstall.booleanValue();
        this.backTextView = (TextView) findViewById(R.id.tv_back);
        this.closeButton = (ImageView) findViewById(R.id.btn_close);
        boolean firstLaunch = this.isFirstInstall;
        // A first launch shows the literal text "TO", and later launches show the localized back
        // string.
        if (firstLaunch) {
            TextView textView = this.backTextView;
            // findViewById returns null when the layout has no view with that id, so the label is
            // only set if the view exists.
            if (textView != null) {
                textView.setText("TO");
            }
        } else {
            TextView textView2 = this.backTextView;
            if (textView2 != null) {
                textView2.setText(getString(R.string.back));
            }
        }
        ((TextView) findViewById(R.id.contBtn)).setOnClickListener(new MultiActionClickListener(2, this));
        ImageView view = this.closeButton;
        if (view != null) {
            view.setOnClickListener(new ActivityNavClickListener(this, 1));
        }
        PreferenceStore preferenceStore2 = PreferenceStore.getInstance(this);
        Boolean notFirstInstall = Boolean.FALSE;
        // Written after every use of the flag in this method, so the value read at the start of
        // this launch is unaffected.
        preferenceStore2.putBoolean2("first_install", notFirstInstall);
    }
}
