/*
 * Binds activity_main by finding app_bar_main and custom_drawer under the ConstraintLayout root
 * and binding each with its own binder. appBarMain and customDrawer then give nested access to the
 * views inside them.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.ads.aj;
import com.google.android.gms.internal.ads.lf;

import app.databinding.CustomDrawerBinding;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;

/**
 * Binding of activity_main (app_bar_main and the custom drawer), written by hand in place of the
 * generated one.
 */
public final class MainBinding {
    private final ConstraintLayout rootView;
    public final lf appBarMain;
    public final CustomDrawerBinding customDrawer;

    public MainBinding(ConstraintLayout rootView, lf appBarMain, CustomDrawerBinding customDrawer) {
        this.rootView = rootView;
        this.appBarMain = appBarMain;
        this.customDrawer = customDrawer;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is inflated on its own, and its layout_ attributes get no
        // container params until it is added somewhere.
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    public static MainBinding bind(View root) {
        // lf.bind casts app_bar_main to CoordinatorLayout, stores 5 as its p value and binds
        // content_main inside it.
        return new MainBinding((ConstraintLayout) root, lf.bind(aj.n(root, R.id.app_bar_main)),
                CustomDrawerBinding.bind(aj.n(root, R.id.custom_drawer)));
    }
}
