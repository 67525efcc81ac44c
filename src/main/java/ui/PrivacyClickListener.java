package ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.InappActivity;

/**
 * The in-app screen's privacy-policy link (kind 1, target an InappActivity). Opens the policy page.
 */
public final class PrivacyClickListener implements View.OnClickListener {
    public final int kind;
    public final InappActivity target;

    public PrivacyClickListener(int kind, InappActivity target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // As with the terms link, nothing happens when no activity resolves the page.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://legal.example/privacy"));
            if (intent.resolveActivity(target.getPackageManager()) != null) {
                target.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
