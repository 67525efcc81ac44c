/*
 * Ties the views of the activity_chat layout to typed fields so the chat detail screen can reach
 * them. inflate creates the layout and hands its root to bind. bind looks up ten child ids in a
 * fixed order, throws on the first id whose result is null, and passes the results with the root
 * to the constructor, which only stores them. The index order in bind, the parameter order of the
 * constructor and the casts must stay in step.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.aj;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;

/**
 * View binding of activity_chat (written by hand, as the build here generates none). The
 * constructor takes the views in the order ActivityChatDetail passes them.
 */
public final class ActivityChatDetailBinding {
    public final ConstraintLayout rootView;
    public final ImageView backBtn;
    public final ConstraintLayout bannerConstraint;
    public final ImageView cancelDeletion;
    public final CheckBox checkbox;
    public final ImageView delete;
    public final LinearLayoutCompat deletionBar;
    public final RecyclerView rvMain;
    public final ImageView searchBtn;
    public final LinearLayout topbar;
    public final TextView topbartext;

    public ActivityChatDetailBinding(ConstraintLayout rootView, ImageView backBtn, ConstraintLayout bannerConstraint, ImageView cancelDeletion, CheckBox checkbox, ImageView delete, LinearLayoutCompat deletionBar, RecyclerView rvMain, ImageView searchBtn, LinearLayout topbar, TextView topbartext) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.bannerConstraint = bannerConstraint;
        this.cancelDeletion = cancelDeletion;
        this.checkbox = checkbox;
        this.delete = delete;
        this.deletionBar = deletionBar;
        this.rvMain = rvMain;
        this.searchBtn = searchBtn;
        this.topbar = topbar;
        this.topbartext = topbartext;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's own layout_ attributes produce no LayoutParams at
     * inflation.
     */
    public static ActivityChatDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to inflate only so it can build fitting LayoutParams; attaching is done by
     * addView instead. When attachToParent is true, parent must not be null or addView throws.
     */
    public static ActivityChatDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityChatDetailBinding bind(View root) {
        // A view's position in this array decides its cast in the constructor call below. For
        // example, ids[7] is searchBtn, so views[7] is cast to ImageView and becomes the searchBtn
        // field. Adding a view means adding its id here and keeping every later index matched in
        // the constructor call.
        int[] ids = {R.id.back_btn, R.id.banner_constraint, R.id.cancel_deletion, R.id.checkbox, R.id.delete, R.id.deletion_bar, R.id.rv_main, R.id.searchBtn, R.id.topbar, R.id.topbartext};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = aj.n(root, ids[i]);
            if (views[i] == null) {
                // Stops at the first id with a null result and names it by its resource name, so a
                // layout missing a view fails at bind time rather than later as a null field.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // The root itself is cast, not looked up. Any view of a different type than its cast
        // throws ClassCastException here.
        return new ActivityChatDetailBinding((ConstraintLayout) root, (ImageView) views[0], (ConstraintLayout) views[1], (ImageView) views[2], (CheckBox) views[3], (ImageView) views[4], (LinearLayoutCompat) views[5], (RecyclerView) views[6], (ImageView) views[7], (LinearLayout) views[8], (TextView) views[9]);
    }
}
