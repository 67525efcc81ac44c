/*
 * Wraps the splash layout's ConstraintLayout root together with the cont_txt TextView, the only
 * child it needs. Both inflate overloads feed into bind, which finds cont_txt under the root and
 * rejects a layout that lacks it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.ads.aj;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;

/**
 * View binding of R.layout.activity_splash.
 */
public final class ActivitySplashBinding {
    /**
     * NonNull is a lint contract only. bind enforces it for contTxt by throwing, while rootView
     * depends on the caller passing a real view.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView contTxt;

    public ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contTxt) {
        this.rootView = rootView;
        this.contTxt = contTxt;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching lets parent-relative layout attributes
        // resolve, while the splash root stays the returned view.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        TextView contTxt = (TextView) aj.n(rootView, R.id.cont_txt);
        if (contTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cont_txt));
        }
        return new ActivitySplashBinding((ConstraintLayout) rootView, contTxt);
    }
}
