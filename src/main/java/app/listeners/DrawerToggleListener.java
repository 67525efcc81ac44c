/*
 * Toggles MainActivity's side drawer on click, using the activity's drawerOpen flag as the only
 * record of whether the drawer is open.
 */
package app.listeners;

import android.view.View;
import android.view.animation.AnimationUtils;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.MainActivity;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;

public final class DrawerToggleListener implements View.OnClickListener {
    public final MainActivity activity;

    public DrawerToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Closing is delegated to closeDrawer(); opening is done here.
        if (activity.drawerOpen) {
            activity.closeDrawer();
            return;
        }
        View view2 = activity.drawerLayout;
        if (view2 != null) {
            // The slide-in animation is attached before the view becomes visible, so it plays as
            // the drawer appears.
            view2.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_in_left_drawer));
        }
        View view3 = activity.drawerLayout;
        if (view3 != null) {
            view3.setVisibility(View.VISIBLE);
        }
        // The flag is set even when drawerLayout is null, so the next click calls closeDrawer() in
        // either case.
        activity.drawerOpen = true;
    }
}
