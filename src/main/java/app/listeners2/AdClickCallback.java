package app.listeners2;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

/**
 * Ad callback. A() records an ad_clicked_main analytics event, and b() only writes the error to
 * logcat.
 */
public final class AdClickCallback extends p4.c_2 {
    public final Activity activity;

    public AdClickCallback(Activity mainActivity) {
        this.activity=mainActivity;

    }
    @Override
    public final void A() {
            FirebaseAnalytics firebase =FirebaseAnalytics.getInstance(activity);

           Intrinsics.checkNotNullExpressionValue(firebase,"getInstance(\n           \u2026ctivity\n                )");
            Bundle bundle = new Bundle();
            // The event name and its single parameter key are the same string.
            bundle.putString("ad_clicked_main", "clicked");
            firebase.logEvent("ad_clicked_main",bundle);

        }

    @Override
    public final void b(p4.k_2 error) {
        Log.d("5423434", String.valueOf(error));
    }

}
