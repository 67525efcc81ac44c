/*
 * Relabels the rating dialog's action button. Only an exact 5.0 rating shows "RATE US", so 4.5 or
 * lower shows "FEEDBACK", the label the rate-us handler branches on.
 */
package app.consent;

import android.widget.RatingBar;
import android.widget.TextView;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    public final TextView ratingText;

    public RatingChangeListener(TextView ratingText) {
        this.ratingText = ratingText;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float getRating, boolean getFromUser) {
        ratingText.setText(getRating == 5.0d ? "RATE US" : "FEEDBACK");
    }
}
