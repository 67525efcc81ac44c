/*
 * Wraps an inflated pro_layout tree and exposes only its root; it looks up no child views. inflate
 * builds the tree and hands it to bind, whose cast means a root that is not a ConstraintLayout
 * fails with ClassCastException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;

/**
 * Binding of pro_layout (the upgrade panel in the drawer), written by hand in place of the
 * generated one.
 */
public final class ProLayoutBinding {
    private final ConstraintLayout rootView;

    public ProLayoutBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ProLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root the parent's layout params
        // while still returning the root itself rather than the parent.
        View root = inflater.inflate(R.layout.pro_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProLayoutBinding bind(View root) {
        return new ProLayoutBinding((ConstraintLayout) root);
    }
}
