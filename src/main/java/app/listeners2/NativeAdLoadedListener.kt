package app.listeners2

import adloading.NativeAdLoader
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.aj
import com.google.android.gms.internal.ads.kx
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.ActivityChatDetail

/**
 * Shows each loaded native ad in the chat detail screen's ad container.
 */
class NativeAdLoadedListener(private val activity: ActivityChatDetail) : NativeAdLoader.OnAdLoadedListener {

    override fun onNativeAdLoaded(nativead: kx) {
        val nativeView = activity.layoutInflater.inflate(R.layout.small_native, null) as NativeAdView
        aj.r(nativead, nativeView)
        // The container is cleared first, so a later ad replaces the previous one instead of
        // stacking below it.
        activity.binding.nativeAdContainer?.removeAllViews()
        activity.binding.nativeAdContainer?.addView(nativeView)
    }
}
