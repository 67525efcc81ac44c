/*
 * Holds chat_title_search's LinearLayout root and four children: the cancel_deletion icon, the
 * checkbox, the deletion_bar and the more_options icon. Unlike ChatSearchBinding, it keeps the
 * inflated root itself and returns it from getRoot, so the result does not change when the tree is
 * attached elsewhere.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.gms.internal.ads.aj;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;

/**
 * View binding of chat_title_search (written by hand, as the build here generates none).
 */
public final class ChatTitleSearchBinding {
    public final LinearLayout rootView;
    public final ImageView cancelDeletion;
    public final CheckBox checkbox;
    public final LinearLayoutCompat deletionBar;
    public final ImageView moreOptions;

    public ChatTitleSearchBinding(LinearLayout rootView, ImageView cancelDeletion, CheckBox checkbox, LinearLayoutCompat deletionBar, ImageView moreOptions) {
        this.rootView = rootView;
        this.cancelDeletion = cancelDeletion;
        this.checkbox = checkbox;
        this.deletionBar = deletionBar;
        this.moreOptions = moreOptions;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChatTitleSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChatTitleSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.chat_title_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChatTitleSearchBinding bind(View root) {
        // The index order here must match the constructor call below: 0 cancel icon, 1 checkbox, 2
        // deletion bar, 3 more-options icon. cancel_deletion and more_options are both ImageView,
        // so swapping those two compiles and runs but binds each field to the other view.
        int[] ids = {R.id.cancel_deletion, R.id.checkbox, R.id.deletion_bar, R.id.more_options};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // The loop stops at the first missing id, so the exception names only that id even if
            // later ones are missing too.
            views[i] = aj.n(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        return new ChatTitleSearchBinding((LinearLayout) root, (ImageView) views[0], (CheckBox) views[1], (LinearLayoutCompat) views[2], (ImageView) views[3]);
    }
}
