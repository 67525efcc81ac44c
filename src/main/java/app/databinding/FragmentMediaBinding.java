/*
 * Binds the recovered-media page's views from fragment_media into typed fields. inflate creates
 * the layout and passes its root to bind, which casts it and eight looked-up children into the
 * constructor without null checks. The constructor also fills recyclerView and swipeRefreshLayout
 * with the same objects as recycler and swipeRefresh.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.internal.ads.aj;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;

/** View binding of fragment_media (the recovered-media page), written by hand. */
public final class FragmentMediaBinding {
    public final ConstraintLayout root;
    public final RecyclerView recycler;
    public final ConstraintLayout textLayout;
    public final TextView noMedia;
    public final TextView tabImages;
    public final TextView tabVideos;
    public final TextView tabAudios;
    public final SwipeRefreshLayout swipeRefresh;
    public final ImageView sortButton;
    // The names the refresh and sort listeners use for the same views
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;

    public FragmentMediaBinding(ConstraintLayout root, RecyclerView recycler, ConstraintLayout textLayout, TextView noMedia, TextView tabImages, TextView tabVideos, TextView tabAudios, SwipeRefreshLayout swipeRefresh, ImageView sortButton) {
        this.root = root;
        this.recycler = recycler;
        this.textLayout = textLayout;
        this.noMedia = noMedia;
        this.tabImages = tabImages;
        this.tabVideos = tabVideos;
        this.tabAudios = tabAudios;
        this.swipeRefresh = swipeRefresh;
        this.sortButton = sortButton;
        // These hold the same references as recycler and swipeRefresh, so each pair of names
        // points to a single view.
        this.recyclerView = recycler;
        this.swipeRefreshLayout = swipeRefresh;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * parent only supplies LayoutParams during inflation, and attaching happens through addView.
     * That call needs a non-null parent when attachToParent is true.
     */
    public static FragmentMediaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_media, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentMediaBinding bind(View view) {
        // The arguments follow the constructor's order. A null result becomes a null field, and
        // for recycler and swipe_refresh a null alias too; a view of another type throws
        // ClassCastException.
        return new FragmentMediaBinding((ConstraintLayout) view,
                (RecyclerView) aj.n(view, R.id.recycler),
                (ConstraintLayout) aj.n(view, R.id.text_layout),
                (TextView) aj.n(view, R.id.no_media),
                (TextView) aj.n(view, R.id.tab_images),
                (TextView) aj.n(view, R.id.tab_videos),
                (TextView) aj.n(view, R.id.tab_audios),
                (SwipeRefreshLayout) aj.n(view, R.id.swipe_refresh),
                (ImageView) aj.n(view, R.id.sort_button));
    }
}
