/*
 * Inflates activity_notification_access_permission and holds the LinearLayout root, the enable
 * button and layout. bind passes the same root object as both rootView and layout, so getRoot()
 * and layout are one view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;

/** View binding of activity_notification_access_permission, written by hand. */
public final class ActivityNotificationPermissionBinding {
    public final LinearLayout rootView;
    public final Button enable;
    /** The root again, in the binding's slot for the root layout. */
    public final LinearLayout layout;

    public ActivityNotificationPermissionBinding(LinearLayout rootView, Button enable, LinearLayout layout) {
        this.rootView = rootView;
        this.enable = enable;
        this.layout = layout;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityNotificationPermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityNotificationPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against the parent without attaching and then added by hand, so
        // the returned binding wraps the new root and not the parent.
        View root = inflater.inflate(R.layout.activity_notification_access_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityNotificationPermissionBinding bind(View root) {
        Button enable = root.findViewById(R.id.enable);
        // enable is the only child this binding requires. A layout without it throws here, naming
        // R.id.enable in full.
        if (enable == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.enable)));
        }
        // The root is cast to LinearLayout twice. Any other root type throws ClassCastException
        // before the constructor runs.
        return new ActivityNotificationPermissionBinding((LinearLayout) root, enable, (LinearLayout) root);
    }
}
