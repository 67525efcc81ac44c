/*
 * Holds the views of fragment_status: the list with its pull-to-refresh wrapper, the loader, the
 * empty text, and the two tabs, each with an icon and a title. bind looks up each view by id
 * through aj.n, a plain findViewById under the root, and passes them to the constructor. The
 * constructor stores every view twice, once under its layout-derived name and once under a second
 * field name. Both fields of a pair point to the same object, so a change made through one shows
 * through the other.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.internal.ads.aj;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;

/** View binding of fragment_status (the statuses page), written by hand. */
public final class StatusBinding {
    public final FrameLayout rootView;
    public final ImageView ivWhatsapp;
    public final ImageView ivWhatsappBusiness;
    public final ProgressBar loader;
    public final TextView noStatus;
    public final RecyclerView recycler;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView tvWhatsapp;
    public final TextView tvWhatsappBusiness;
    public final ConstraintLayout whatsapp;
    public final ConstraintLayout whatsappBussines;
    // The names the tab listeners and the layout step use for the same views
    public final ProgressBar loadingView;
    public final TextView emptyView;
    public final TextView emptyMessage;
    public final ConstraintLayout whatsappTab;
    public final ConstraintLayout businessTab;
    public final ImageView whatsappIcon;
    public final ImageView businessIcon;
    public final TextView whatsappTitle;
    public final TextView businessTitle;

    /**
     * Parameter order must match the argument order in bind. The two icons, the two titles and the
     * two tabs share their types, so a swap still compiles and quietly exchanges the WhatsApp and
     * business views.
     */
    public StatusBinding(FrameLayout rootView, ImageView ivWhatsapp, ImageView ivWhatsappBusiness, ProgressBar loader, TextView noStatus, RecyclerView recycler, SwipeRefreshLayout swipeRefresh, TextView tvWhatsapp, TextView tvWhatsappBusiness, ConstraintLayout whatsapp, ConstraintLayout whatsappBussines) {
        this.rootView = rootView;
        this.ivWhatsapp = ivWhatsapp;
        this.ivWhatsappBusiness = ivWhatsappBusiness;
        this.loader = loader;
        this.noStatus = noStatus;
        this.recycler = recycler;
        this.swipeRefresh = swipeRefresh;
        this.tvWhatsapp = tvWhatsapp;
        this.tvWhatsappBusiness = tvWhatsappBusiness;
        this.whatsapp = whatsapp;
        this.whatsappBussines = whatsappBussines;
        // noStatus fills both emptyView and emptyMessage, so those two fields name one TextView.
        this.loadingView = loader;
        this.emptyView = noStatus;
        this.emptyMessage = noStatus;
        this.whatsappTab = whatsapp;
        this.businessTab = whatsappBussines;
        this.whatsappIcon = ivWhatsapp;
        this.businessIcon = ivWhatsappBusiness;
        this.whatsappTitle = tvWhatsapp;
        this.businessTitle = tvWhatsappBusiness;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * attachToParent true needs a non-null parent, since addView is called on it. The bound root
     * is returned either way, never the parent.
     */
    public static StatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The fragment_status root is cast to FrameLayout. Each child cast must match the widget type
     * in the layout, or a ClassCastException is thrown here.
     */
    public static StatusBinding bind(View root) {
        return new StatusBinding((FrameLayout) root,
                (ImageView) aj.n(root, R.id.iv_whatsapp),
                (ImageView) aj.n(root, R.id.iv_whatsapp_business),
                (ProgressBar) aj.n(root, R.id.loader),
                (TextView) aj.n(root, R.id.no_status),
                (RecyclerView) aj.n(root, R.id.recycler),
                (SwipeRefreshLayout) aj.n(root, R.id.swipe_refresh),
                (TextView) aj.n(root, R.id.tv_whatsapp),
                (TextView) aj.n(root, R.id.tv_whatsapp_business),
                (ConstraintLayout) aj.n(root, R.id.whatsapp),
                (ConstraintLayout) aj.n(root, R.id.whatsappbussines));
    }
}
