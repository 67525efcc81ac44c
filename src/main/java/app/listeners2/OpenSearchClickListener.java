/*
 * Opens ChatSearchActivity from the chat detail screen when the attached view is clicked.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.ActivityChatDetail;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.ChatSearchActivity;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.SingleChatModel;

/**
 * Holds the chat detail activity that is used both as the launch context and as the starter.
 */
public final class OpenSearchClickListener implements View.OnClickListener {

    public final ActivityChatDetail activity;

    public OpenSearchClickListener(ActivityChatDetail activityChatDetail) {
        this.activity = activityChatDetail;
    }

    @Override
    public final void onClick(View view) {
        ActivityChatDetail activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A null activity fails the preceding check with NullPointerException; otherwise it
        // launches the search screen with an explicit intent.
        activity.startActivity(new Intent(activity, (Class<?>) ChatSearchActivity.class));
    }
}
