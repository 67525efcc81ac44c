package a0;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.App;

/**
 * The dismiss listener that App.onResume hands to FullScreenAdCallback: nothing more happens when
 * the app-open ad closes.
 */
public final class i0_2 implements App.AdDismissListener {
    @Override
    public void onAdClosed() {
    }
}
