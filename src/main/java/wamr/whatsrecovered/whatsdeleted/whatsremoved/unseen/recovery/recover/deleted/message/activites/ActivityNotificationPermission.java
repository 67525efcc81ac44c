/*
 * On each resume while awaitingSettings is true, reads the secure setting that lists enabled
 * notification listeners. If MyService's component appears there, it starts MainActivity and
 * finishes. The enable button's listener receives this activity. The constructor registers a
 * runtime-permission launcher whose result goes to PermissionResultCallback.
 */
package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import databinding.ActivityNotificationPermissionBinding;
import app.listeners.MultiActionClickListener2;
import permission.PermissionResultCallback;
import kotlin.text.StringsKt;

import com.google.android.gms.internal.ads.aj;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.MainActivity;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.services.MyService;

public final class ActivityNotificationPermission extends AppCompatActivity {
     public ActivityNotificationPermissionBinding binding;

      /**
       * Registered in the constructor because AndroidX requires registration before the activity
       * reaches STARTED; registering later throws IllegalStateException.
       */
      public final ActivityResultLauncher<String> permissionLauncher;
      /**
       * Gates the check in onResume; while it is false, returning to this screen does nothing.
       */
      public boolean awaitingSettings;

    public ActivityNotificationPermission() {
         permissionLauncher = registerForActivityResult(
                 new ActivityResultContracts.RequestPermission(),
                 new PermissionResultCallback(this));
    }

     @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This content view is replaced below by the separately inflated root once all its views
        // pass the check.
        setContentView(R.layout.activity_notification_access_permission);
        View view = getLayoutInflater().inflate(R.layout.activity_notification_access_permission, null, false);
        // Every view of the layout must be present; the first missing one is reported below.
        int id = R.id.button;
        missingId:
        {
            if (aj.n(view, R.id.button) == null) break missingId;
            id = R.id.enable;
            Button button = (Button) aj.n(view, R.id.enable);
            if (button == null) break missingId;
            LinearLayout layout = (LinearLayout) view;
            id = R.id.main_image;
            if (aj.n(view, R.id.main_image) == null) break missingId;
            id = R.id.main_text;
            if (aj.n(view, R.id.main_text) == null) break missingId;
            id = R.id.sub_text;
            if (aj.n(view, R.id.sub_text) == null) break missingId;
            id = R.id.tv_one;
            if (aj.n(view, R.id.tv_one) == null) break missingId;
            id = R.id.tv_three;
            if (aj.n(view, R.id.tv_three) == null) break missingId;

            // The same LinearLayout root is passed twice, once as the root and once as the
            // binding's layout field.
            binding = new ActivityNotificationPermissionBinding(layout, button, layout);
            setContentView(layout);
            aj.m(this, "Notification_Permission_Screen");
            binding.enable.setOnClickListener(new MultiActionClickListener2(1, this));
            return;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    @Override
    public final void onResume() {
         super.onResume();
         if (awaitingSettings) {
             ComponentName cn = new ComponentName(this, MyService.class);
             // The setting holds the flattened component names of enabled listeners, separated by
             // colons. flattenToString gives this service's name in the same form.
             String flat = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
             // A null setting keeps the user on this screen. The match is a case-sensitive
             // substring test, since ignoreCase is false.
             if (flat != null && StringsKt.contains(flat, cn.flattenToString(), false)) {
                 Intent goToMainActivity = new Intent(this, MainActivity.class);
                 startActivity(goToMainActivity);
                 // finish removes this screen, so pressing back in MainActivity doesn't return
                 // here.
                 finish();
             }
         }
    }

}
