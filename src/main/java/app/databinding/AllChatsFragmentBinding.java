/*
 * Gives the chats page typed access to the views of fragment_chats. inflate creates the layout and
 * passes its root to bind. bind looks up fifteen child ids in a fixed order, throws on the first
 * that comes back null, and hands the root plus the results to the constructor. The root is passed
 * both as rootView and as main, so those two fields always hold the same FrameLayout. The index
 * order in bind and the parameter order in the constructor must stay in step.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.internal.ads.aj;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;

/**
 * View binding of fragment_chats (written by hand, as the build here generates none). The
 * constructor takes the views in the order ChatsFragment passes them; the root comes twice.
 */
public final class AllChatsFragmentBinding {
    public final FrameLayout rootView;
    public final ImageView cancelDeletion;
    public final CheckBox checkbox;
    public final ImageView delete;
    public final LinearLayoutCompat deletionBar;
    /**
     * Holds the same object as rootView, because bind passes the root for both.
     */
    public final FrameLayout main;
    public final ImageView whatsappIcon;
    public final ImageView businessIcon;
    public final ConstraintLayout noMsgs;
    public final RecyclerView recycler;
    public final SwipeRefreshLayout swipeRefresh;
    public final ConstraintLayout topBar;
    public final TextView whatsappTitle;
    public final TextView businessTitle;
    public final TextView emptyMessage;
    public final ConstraintLayout whatsappTab;
    public final ConstraintLayout businessTab;

    public AllChatsFragmentBinding(FrameLayout rootView, ImageView cancelDeletion, CheckBox checkbox, ImageView delete, LinearLayoutCompat deletionBar, FrameLayout main, ImageView whatsappIcon, ImageView businessIcon, ConstraintLayout noMsgs, RecyclerView recycler, SwipeRefreshLayout swipeRefresh, ConstraintLayout topBar, TextView whatsappTitle, TextView businessTitle, TextView emptyMessage, ConstraintLayout whatsappTab, ConstraintLayout businessTab) {
        this.rootView = rootView;
        this.cancelDeletion = cancelDeletion;
        this.checkbox = checkbox;
        this.delete = delete;
        this.deletionBar = deletionBar;
        this.main = main;
        this.whatsappIcon = whatsappIcon;
        this.businessIcon = businessIcon;
        this.noMsgs = noMsgs;
        this.recycler = recycler;
        this.swipeRefresh = swipeRefresh;
        this.topBar = topBar;
        this.whatsappTitle = whatsappTitle;
        this.businessTitle = businessTitle;
        this.emptyMessage = emptyMessage;
        this.whatsappTab = whatsappTab;
        this.businessTab = businessTab;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root's layout_ attributes produce no LayoutParams at inflation.
     */
    public static AllChatsFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to inflate and then calling addView gives the parent's LayoutParams without
     * attaching during inflation. A null parent with attachToParent true throws at addView.
     */
    public static AllChatsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_chats, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AllChatsFragmentBinding bind(View root) {
        // Ids are listed by name, and the constructor call below maps them by index. For example,
        // ids[12] (tvdescription) becomes views[12], which is cast to TextView and stored as
        // emptyMessage. Likewise ids[13] (whatsapp) becomes whatsappTab and ids[14] becomes
        // businessTab.
        int[] ids = {R.id.cancel_deletion, R.id.checkbox, R.id.delete, R.id.deletion_bar, R.id.iv_whatsapp, R.id.iv_whatsapp_business, R.id.no_msgs, R.id.recycler, R.id.swipe_refresh, R.id.top_bar, R.id.tv_whatsapp, R.id.tv_whatsapp_business, R.id.tvdescription, R.id.whatsapp, R.id.whatsappbussines};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = aj.n(root, ids[i]);
            if (views[i] == null) {
                // The message names the id that failed, so a layout change that drops a view shows
                // up at bind time.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // The root is not looked up; it must itself be a FrameLayout or this cast throws.
        FrameLayout frameLayout = (FrameLayout) root;
        return new AllChatsFragmentBinding(frameLayout, (ImageView) views[0], (CheckBox) views[1], (ImageView) views[2], (LinearLayoutCompat) views[3], frameLayout, (ImageView) views[4], (ImageView) views[5], (ConstraintLayout) views[6], (RecyclerView) views[7], (SwipeRefreshLayout) views[8], (ConstraintLayout) views[9], (TextView) views[10], (TextView) views[11], (TextView) views[12], (ConstraintLayout) views[13], (ConstraintLayout) views[14]);
    }
}
