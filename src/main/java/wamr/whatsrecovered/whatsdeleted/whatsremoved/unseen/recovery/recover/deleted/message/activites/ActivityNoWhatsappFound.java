/*
 * Shows a screen whose single button is wired to SwitchClickListener with this activity.
 * openStorePage opens the store listing for the package named in the market URI. It targets the
 * activity of package com.android.vending when one is installed and otherwise falls back to an
 * implicit web intent.
 */
package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;
import databinding.ActivityNoWhatsappBinding;
import app.listeners.SwitchClickListener;

import com.google.android.gms.internal.ads.aj;

import java.util.List;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;

public final class ActivityNoWhatsappFound extends AppCompatActivity {
public ActivityNoWhatsappBinding binding;
@Override
public final void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
// This content view is replaced below by the separately inflated root once all its views pass the
// check.
setContentView(R.layout.activity_no_whatsapp);
View view = getLayoutInflater().inflate(R.layout.activity_no_whatsapp, null, false);
// Every view of the layout must be present; the first missing one is reported below.
int id = R.id.btn;
missingId:
{
    Button button = (Button) aj.n(view, R.id.btn);
    if (button == null) break missingId;
    id = R.id.button;
    // Views other than btn are only checked for presence; the binding keeps just the root and the
    // button.
    if (aj.n(view, R.id.button) == null) break missingId;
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

    ConstraintLayout root = (ConstraintLayout) view;
    binding = new ActivityNoWhatsappBinding(root, button);
    setContentView(root);
    aj.m(this, "Whatsapp_Not_Found_Screen");
    binding.btn.setOnClickListener(new SwitchClickListener(1, this));
    return;
}
throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
}

public static void openStorePage(ActivityNoWhatsappFound activity) {

    boolean opened = false;
    final Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.whatsapp"));
    // Lists every activity that can handle the market URI, with no query flags.
    final List<ResolveInfo> otherApps = activity.getPackageManager().queryIntentActivities(rateIntent, 0);
    for (ResolveInfo otherApp : otherApps) {
        // Only an activity from package com.android.vending is used. It is addressed explicitly
        // through a ComponentName, so no chooser appears.
        if ("com.android.vending".equals(otherApp.activityInfo.applicationInfo.packageName)) {
            final ActivityInfo otherAppActivity = otherApp.activityInfo;
            final ComponentName componentName = new ComponentName(otherAppActivity.applicationInfo.packageName, otherAppActivity.name);
            // Starts the listing in its own task and clears activities above it there, so it opens
            // fresh rather than over an earlier store screen.
            rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            rateIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            rateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            rateIntent.setComponent(componentName);

            activity.startActivity(rateIntent);
            opened = true;
            break;

        }
    }
    // Reached when no matching store activity was found. The implicit https intent goes to any
    // handler, and startActivity throws ActivityNotFoundException if none exists.
    if (!opened) {
        activity.startActivity((new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp"))));
    }
}
}
