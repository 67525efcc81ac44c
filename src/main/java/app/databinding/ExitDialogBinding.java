/*
 * Binds the exit dialog's views from exit_dialog into typed fields. inflate creates the layout
 * without a parent, and bind casts the root and six looked-up children into the constructor, with
 * no null check on any of them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.ads.aj;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;

/**
 * Binding of exit_dialog, written by hand in place of the generated one. The fields carry the
 * names its listeners read: ratingBar (stars), ratePrompt (layout), actionButton (rate_btn).
 */
public final class ExitDialogBinding {
    /**
     * Private, unlike the other fields, so getRoot is the way to reach it.
     */
    private final ConstraintLayout rootView;
    public final FrameLayout banner;
    public final Button cancelBtn;
    public final Button exitBtn;
    public final LinearLayout ratePrompt;
    public final Button actionButton;
    public final RatingBar ratingBar;

    public ExitDialogBinding(ConstraintLayout rootView, FrameLayout banner, Button cancelBtn, Button exitBtn,
            LinearLayout ratePrompt, Button actionButton, RatingBar ratingBar) {
        this.rootView = rootView;
        this.banner = banner;
        this.cancelBtn = cancelBtn;
        this.exitBtn = exitBtn;
        this.ratePrompt = ratePrompt;
        this.actionButton = actionButton;
        this.ratingBar = ratingBar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ExitDialogBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root carries no LayoutParams from its layout_ attributes at
        // inflation.
        return bind(inflater.inflate(R.layout.exit_dialog, null, false));
    }

    public static ExitDialogBinding bind(View root) {
        // The arguments must follow the constructor's order: R.id.layout goes to ratePrompt,
        // R.id.rate_btn to actionButton and R.id.stars to ratingBar. A result of another type
        // throws ClassCastException, and a null result stays null.
        return new ExitDialogBinding((ConstraintLayout) root, (FrameLayout) aj.n(root, R.id.banner),
                (Button) aj.n(root, R.id.cancel_btn), (Button) aj.n(root, R.id.exit_btn),
                (LinearLayout) aj.n(root, R.id.layout), (Button) aj.n(root, R.id.rate_btn),
                (RatingBar) aj.n(root, R.id.stars));
    }
}
