/*
 * Inflates activity_no_whatsapp and holds its ConstraintLayout root and its single button, btn.
 * Every inflate goes through bind, so a view built elsewhere from the same layout can be wrapped
 * with bind alone.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;

/** View binding of activity_no_whatsapp, written by hand. */
public final class ActivityNoWhatsappBinding {
    public final ConstraintLayout rootView;
    public final Button btn;

    public ActivityNoWhatsappBinding(ConstraintLayout rootView, Button btn) {
        this.rootView = rootView;
        this.btn = btn;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityNoWhatsappBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true with a null parent throws at addView. The one-argument inflate avoids
     * this by passing false.
     */
    public static ActivityNoWhatsappBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_no_whatsapp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityNoWhatsappBinding bind(View root) {
        Button btn = root.findViewById(R.id.btn);
        // findViewById returns null for an absent id, and this check turns that into an exception
        // naming the id.
        if (btn == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.btn)));
        }
        return new ActivityNoWhatsappBinding((ConstraintLayout) root, btn);
    }
}
