/*
 * When a native ad finishes loading, it inflates the small_native layout as a NativeAdView, passes
 * the ad and view to aj.r, and shows the view in the activity's bannerConstraint.
 */
package app.listeners2

import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.aj
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.ActivityChatDetail

class NativeAdLoadedListener(private val activity: ActivityChatDetail) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativead: NativeAd) {
        val nativeView = activity.layoutInflater.inflate(R.layout.small_native, null) as NativeAdView
        aj.r(nativead, nativeView)
        // Clearing first replaces any earlier ad rather than stacking them; a null
        // bannerConstraint skips both calls.
        activity.binding.bannerConstraint?.removeAllViews()
        activity.binding.bannerConstraint?.addView(nativeView)
    }
}
