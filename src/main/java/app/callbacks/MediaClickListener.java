package app.callbacks;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.aj;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.App;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.MainActivity;

/**
 * Receives the home screen's native ad: it goes into the slot that showNativeAd shows next (aj.y
 * for slot 1, aj.z_2 for slot 2), and the loading flag is cleared so the next load may start.
 */
public final class MediaClickListener implements NativeAd.OnNativeAdLoadedListener {
    public final MainActivity activity;

    public MediaClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        if (aj.A == 1) {
            aj.y = nativeAd;
        } else {
            aj.z_2 = nativeAd;
        }
        App.adLoading = false;
    }
}
