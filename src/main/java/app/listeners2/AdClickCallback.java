/*
 * Reports ad events from an AdMob AdListener: a click logs a Firebase Analytics event, and a
 * failed load writes the error to the debug log.
 */
package app.listeners2;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AdClickCallback extends AdListener {
    public final Activity activity;

    public AdClickCallback(Activity mainActivity) {
        this.activity=mainActivity;

    }
    @Override
    public final void onAdClicked() {
            FirebaseAnalytics firebase =FirebaseAnalytics.getInstance(activity);
            Bundle bundle = new Bundle();
            // The parameter key matches the event name "ad_clicked_main", and its value is
            // "clicked".
            bundle.putString("ad_clicked_main", "clicked");
            firebase.logEvent("ad_clicked_main", bundle);

        }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // String.valueOf turns a null error into the text "null" rather than throwing.
        Log.d("5423434", String.valueOf(error));
    }

}
