/*
 * Holds the media viewer's views from activity_media as typed fields. inflate creates the layout
 * without a parent, and bind fills the constructor with the root and seven looked-up children.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.internal.ads.aj;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;

/** View binding of activity_media (the media viewer), written by hand. */
public final class ActivityMediaBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout topBar;
    public final ImageView backButton;
    public final ViewPager2 viewPager;
    public final ConstraintLayout bottomBar;
    public final ImageView shareButton;
    public final ImageView saveButton;
    public final ImageView deleteButton;

    public ActivityMediaBinding(ConstraintLayout root, ConstraintLayout topBar, ImageView backButton, ViewPager2 viewPager, ConstraintLayout bottomBar, ImageView shareButton, ImageView saveButton, ImageView deleteButton) {
        this.root = root;
        this.topBar = topBar;
        this.backButton = backButton;
        this.viewPager = viewPager;
        this.bottomBar = bottomBar;
        this.shareButton = shareButton;
        this.saveButton = saveButton;
        this.deleteButton = deleteButton;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ActivityMediaBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root gets no LayoutParams from its layout_ attributes at
        // inflation.
        return bind(inflater.inflate(R.layout.activity_media, null, false));
    }

    public static ActivityMediaBinding bind(View view) {
        // Each result is cast as it comes, with no null check, so a null result for an id leaves
        // that field null. A view of another type throws ClassCastException. The arguments must
        // follow the constructor's order: top bar, back button, pager, bottom bar, share, save,
        // delete.
        return new ActivityMediaBinding((ConstraintLayout) view,
                (ConstraintLayout) aj.n(view, R.id.top_bar),
                (ImageView) aj.n(view, R.id.back_button),
                (ViewPager2) aj.n(view, R.id.view_pager),
                (ConstraintLayout) aj.n(view, R.id.bottom_bar),
                (ImageView) aj.n(view, R.id.share_button),
                (ImageView) aj.n(view, R.id.save_button),
                (ImageView) aj.n(view, R.id.delete_button));
    }
}
