/*
 * Switches MediaActivity's top and bottom bars between two visibility values on each tap, along
 * with the delete button when the item is not a status. The top bar's current value decides the
 * direction, and the other views are set to match.
 */
package app.listeners2;

import android.content.SharedPreferences;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.MediaActivity;

public final class ToggleVisibilityListener implements View.OnClickListener {

    public final MediaActivity activity;

    public ToggleVisibilityListener(MediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MediaActivity mediaActivity = this.activity;
        String str = MediaActivity.mediaType;
        Intrinsics.checkNotNullParameter(mediaActivity, "this$0");
        // A top-bar value of 0 sends the views to 8, and any other value sends them to 0, so
        // repeated taps alternate between the two.
        if (mediaActivity.binding.topBar.getVisibility() == 0) {
            // sharedPreferences must be set before the first tap; otherwise
            // UninitializedPropertyAccessException is thrown in either direction.
            SharedPreferences sharedPreferences = mediaActivity.sharedPreferences;
            if (sharedPreferences != null) {
                // When isStatus is true, the delete button is left unchanged in both directions.
                if (!sharedPreferences.getBoolean("isStatus", false)) {
                    mediaActivity.binding.deleteButton.setVisibility(8);
                }
                mediaActivity.binding.bottomBar.setVisibility(8);
                mediaActivity.binding.topBar.setVisibility(8);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
        } else {
            SharedPreferences sharedPreferences2 = mediaActivity.sharedPreferences;
            if (sharedPreferences2 != null) {
                if (!sharedPreferences2.getBoolean("isStatus", false)) {
                    mediaActivity.binding.deleteButton.setVisibility(0);
                }
                mediaActivity.binding.bottomBar.setVisibility(0);
                mediaActivity.binding.topBar.setVisibility(0);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
        }
    }
}
