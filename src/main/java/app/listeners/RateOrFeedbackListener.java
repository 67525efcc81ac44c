/*
 * Acts on the exit dialog's action button once a rating is given. It saves the rating through
 * SaveRatingCoroutine, then opens the app's store listing unless the button reads "Feedback", in
 * which case it starts an e-mail chooser. The button text it tests is set by RatingChangeListener,
 * so both must use the same literal.
 */
package app.listeners;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.util.List;

import app.databinding.ExitDialogBinding;
import kotlin.jvm.internal.Intrinsics;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.MainActivity;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.MainActivity.SaveRatingCoroutine;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;

public final class RateOrFeedbackListener implements View.OnClickListener {

   public final ExitDialogBinding binding;
   public final MainActivity activity;
   public final Dialog dialog;

   public RateOrFeedbackListener(ExitDialogBinding binding, MainActivity activity, Dialog dialog) {
      this.binding = binding;
      this.activity = activity;
      this.dialog = dialog;
   }

   // Opens the store page for a top rating, otherwise an e-mail for feedback.
   @Override
   public final void onClick(View view) {
      ExitDialogBinding binding = this.binding;
      Intrinsics.checkNotNullParameter(binding, "$exitDialogBinding");
      MainActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Dialog dialog = this.dialog;
      Intrinsics.checkNotNullParameter(dialog, "$dialog");
      // This runs before either branch, so the rating is saved whether the user goes to the store
      // or writes feedback.
      new SaveRatingCoroutine(activity).run();
      // Any text other than exactly "Feedback", including "Rate US", takes the store path.
      if (!Intrinsics.areEqual(binding.actionButton.getText(), "Feedback")) {
         String packageName = activity.getPackageName();
         Intent rateIntent = new Intent("android.intent.action.VIEW",
               Uri.parse("market://details?id=".concat(packageName)));
         PackageManager packageManager = activity.getPackageManager();
         boolean storeFound = false;
         // Lists every activity that handles the market link and launches the first one whose app
         // package matches the store package, making the intent explicit so no chooser appears.
         List<ResolveInfo> list = packageManager.queryIntentActivities(rateIntent, 0);
         for (ResolveInfo info : list) {
            if (!Intrinsics.areEqual(info.activityInfo.applicationInfo.packageName, "com.android.vending")) {
               continue;
            }
            ActivityInfo activityInfo = info.activityInfo;
            ComponentName name = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
            // These flags start the store in its own task and clear activities above the listing
            // there, instead of stacking it on this app's task.
            rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            rateIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            rateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            rateIntent.setComponent(name);
            activity.startActivity(rateIntent);
            storeFound = true;
            break;
         }
         // Without the store app, the web listing for the same package name is opened instead.
         if (!storeFound) {
            activity.startActivity(new Intent("android.intent.action.VIEW",
                  Uri.parse("https://play.google.com/store/apps/details?id=".concat(packageName))));
         }
         // The dialog is not dismissed on this path; only the feedback path dismisses it.
         return;
      }
      String subject = activity.getResources().getString(R.string.app_name) + " Feedback";
      Intent mailIntent = new Intent("android.intent.action.SENDTO");
      mailIntent.setData(Uri.parse("mailto:" + Uri.encode("feedback@developer.example") + "?subject=" + Uri.encode(subject)
            + "&body=" + Uri.encode("")));
      // The SEND intent carries the address, subject and empty body as extras, while the SENDTO
      // mailto selector limits the chooser to apps that handle e-mail.
      Intent sendIntent = new Intent("android.intent.action.SEND");
      sendIntent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@developer.example"});
      sendIntent.putExtra("android.intent.extra.SUBJECT", subject);
      sendIntent.putExtra("android.intent.extra.TEXT", "");
      sendIntent.setSelector(mailIntent);
      activity.startActivity(Intent.createChooser(sendIntent, "Send email"));
      dialog.dismiss();
   }
}
