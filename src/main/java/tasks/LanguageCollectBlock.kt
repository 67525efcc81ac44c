package tasks

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.internal.ads.aj
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.App
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.LanguagesActivity

/**
 * Runs on the main dispatcher after the language screen has shown one of the two cached native
 * ads. It loads a new ad into the slot that was just used; aj.A already names the other slot.
 */
class LanguageCollectBlock(
    private val activity: LanguagesActivity,
    private val completion: Continuation<Unit>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val usedSlot = if (aj.A == 1) 2 else 1
        AdLoader.Builder(activity, App.bannerAdUnitId)
            .forNativeAd { nativeAd ->
                if (usedSlot == 1) {
                    aj.y = nativeAd
                } else {
                    aj.z_2 = nativeAd
                }
            }
            .build()
            .loadAd(AdRequest.Builder().build())
        return Unit
    }
}
