/*
 * AdMob AdListener bound to an activity. A failed load writes the error to the debug log and
 * resets the shared App.adLoading flag. A click sends one Firebase Analytics event.
 */
package app.listeners;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.App;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.MainActivity;

public final class AdEventListener extends AdListener {
    public final Activity activity;

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        Log.d("5423434", String.valueOf(error));
        // This static flag is the only shared state the listener changes, and nothing here retries
        // the load.
        App.adLoading = false;
    }

    @Override
    public final void onAdClicked() {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this.activity);
        Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "getInstance(\n           \u2026                        )");
        Bundle bundle = new Bundle();
        // The event name and its single parameter key are the same string, and the parameter value
        // is "clicked".
        bundle.putString("ad_clicked_main", "clicked");
        firebaseAnalytics.logEvent("ad_clicked_main", bundle);
    }

    public AdEventListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
