/*
 * Click handler for a rating dialog. It closes the dialog, then routes on the button's label: it
 * either sends the user to the app's store page or opens an email chooser for feedback.
 */
package app.consent;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.MainActivity;

public final class RateUsClickListener implements View.OnClickListener {

    /**
     * The value of $dialog.
     */
    public final Dialog dialog;

    /**
     * The value of $rating_btn.
     */
    public final TextView ratingButton;

    /**
     * The value of $context.
     */
    public final Context context;

    public RateUsClickListener(Dialog dialog, TextView ratingButton, MainActivity context) {
        this.dialog = dialog;
        this.ratingButton = ratingButton;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // RatingChangeListener writes "RATE US" only for a five-star rating. Any other label, such
        // as "FEEDBACK", takes the email branch.
        if (ratingButton.getText().toString().equals("RATE US")) {
            Uri uri = Uri.parse("market://details?id=" + context.getApplicationContext().getPackageName());
            Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
            // When no installed app handles the market URI, nothing is started and the click only
            // closes the dialog.
            if (context.getPackageManager().queryIntentActivities(goToMarket, 0).size() > 0) {
                context.startActivity(goToMarket);
            }
        } else {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@apps.example"});
            intent.putExtra("android.intent.extra.SUBJECT", "WARM Recover Deleted Messages");
            // The message/rfc822 type narrows the chooser toward email clients.
            intent.setType("message/rfc822");
            context.startActivity(Intent.createChooser(intent, "Choose an Email client :"));
        }
    }
}
