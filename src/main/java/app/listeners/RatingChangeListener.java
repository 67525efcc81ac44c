/*
 * Updates the exit dialog whenever its rating bar changes: with no stars the prompt is shown, and
 * with any stars the prompt is swapped for an action button labelled either for the store or for
 * feedback.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

import java.io.File;

import app.databinding.ExitDialogBinding;
import kotlin.jvm.internal.Intrinsics;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.MainActivity;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    public final ExitDialogBinding binding;

    public RatingChangeListener(ExitDialogBinding binding) {
        this.binding = binding;
    }

    // A rating shows the action button: five stars lead to the store, less to feedback.
    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        ExitDialogBinding binding = this.binding;
        Intrinsics.checkNotNullParameter(binding, "$exitDialogBinding");
        RatingBar dialogRatingBar = binding.ratingBar;
        // The value is read from the dialog's own rating bar, not from the callback's rating
        // argument.
        float currentRating = dialogRatingBar.getRating();
        View prompt = binding.ratePrompt;
        Button actionButton = binding.actionButton;
        if (currentRating > 0.0F) {
            prompt.setVisibility(View.GONE);
            actionButton.setVisibility(View.VISIBLE);
            // Only exactly 5 stars gives "Rate US"; 4.5 gives "Feedback", which
            // RateOrFeedbackListener matches to choose the e-mail path.
            actionButton.setText(dialogRatingBar.getRating() == 5.0F ? "Rate US" : "Feedback");
        } else {
            prompt.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.GONE);
        }
    }
}
