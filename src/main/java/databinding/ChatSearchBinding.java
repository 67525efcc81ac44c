/*
 * Finds three views of activity_chat_search, the cancel_deletion icon, the checkbox and the
 * deletion_bar layout, and keeps only them, not the inflated root. bind checks every id before
 * building the object, so a returned binding never holds a null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.gms.internal.ads.aj;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;

/**
 * View binding of activity_chat_search (written by hand, as the build here generates none). It
 * holds only the selection bar's views, which is all ChatSearchActivity binds; the root is the
 * top of the tree those views sit in.
 */
public final class ChatSearchBinding {
    public final ImageView cancelDeletion;
    public final CheckBox checkbox;
    public final LinearLayoutCompat deletionBar;

    public ChatSearchBinding(ImageView cancelDeletion, CheckBox checkbox, LinearLayoutCompat deletionBar) {
        this.cancelDeletion = cancelDeletion;
        this.checkbox = checkbox;
        this.deletionBar = deletionBar;
    }

    /**
     * getRootView climbs to the topmost ancestor. Just after inflate that is the
     * activity_chat_search root, but once the tree is in a window it is the window's root, so the
     * result depends on attachment.
     */
    public View getRoot() {
        return deletionBar.getRootView();
    }

    public static ChatSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChatSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_chat_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChatSearchBinding bind(View root) {
        // ids and the casts below are matched by index: 0 cancel_deletion, 1 checkbox, 2
        // deletion_bar. The three types differ, so reordering one list without the other throws
        // ClassCastException.
        int[] ids = {R.id.cancel_deletion, R.id.checkbox, R.id.deletion_bar};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = aj.n(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        return new ChatSearchBinding((ImageView) views[0], (CheckBox) views[1], (LinearLayoutCompat) views[2]);
    }
}
