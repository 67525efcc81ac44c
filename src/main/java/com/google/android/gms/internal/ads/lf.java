package com.google.android.gms.internal.ads;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.databinding.ContentMainBinding;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;

/**
 * Binding of app_bar_main (the home screen's CoordinatorLayout around content_main), written by
 * hand in place of the generated one. p is the tag the caller passes (5); q is the content_main
 * binding.
 */
public final class lf {
    private final CoordinatorLayout rootView;
    public final int p;
    public final ContentMainBinding q;

    public lf(CoordinatorLayout rootView, int p, ContentMainBinding q) {
        this.rootView = rootView;
        this.p = p;
        this.q = q;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static lf bind(View root) {
        return new lf((CoordinatorLayout) root, 5, ContentMainBinding.bind(aj.n(root, R.id.content_main)));
    }
}
