/*
 * Inflates activity_access_storage_permission and holds its LinearLayout root and the allow
 * button. The one-argument inflate delegates with no parent, and both inflate paths end in bind.
 * bind can also wrap a view that was already inflated from this layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;

/** View binding of activity_access_storage_permission, written by hand. */
public final class ActivityAccessStoragePermissionBinding {
    public final LinearLayout rootView;
    public final Button allow;

    public ActivityAccessStoragePermissionBinding(LinearLayout rootView, Button allow) {
        this.rootView = rootView;
        this.allow = allow;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAccessStoragePermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAccessStoragePermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_access_storage_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAccessStoragePermissionBinding bind(View root) {
        Button allow = root.findViewById(R.id.allow);
        // A missing allow button fails here at bind time, with the id's full resource name in
        // package:id/allow form, rather than later as a bare null dereference.
        if (allow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.allow)));
        }
        return new ActivityAccessStoragePermissionBinding((LinearLayout) root, allow);
    }
}
