package ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.InappActivity;

/**
 * The in-app screen's privacy-policy link (kind 1, target an InappActivity). Opens the policy page.
 */
public final class PrivacyClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public PrivacyClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        InappActivity inappActivity = (InappActivity) this.target;
        Intrinsics.checkNotNullParameter(inappActivity, "this$0");
        // As with the terms link, nothing happens when no activity resolves the page.
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://legal.example/privacy"));
            if (intent.resolveActivity(inappActivity.getPackageManager()) != null) {
                inappActivity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
