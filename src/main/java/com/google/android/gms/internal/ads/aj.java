package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;

/**
 * The app's ad state: the two cached native ads shown alternately (slot A), the click counter that
 * gates interstitials (B), screen events, and filling a native ad layout.
 */
public final class aj {
    /** Cached native ads for slot 1 and slot 2. */
    public static NativeAd y;
    public static NativeAd z_2;
    /** The slot shown next: 1 or 2. */
    public static int A = 1;
    /** Clicks since the last interstitial. */
    public static int B;

    /** Finds a view of a layout by id (the hand-written bindings use it). */
    public static View n(View root, int id) {
        return root.findViewById(id);
    }

    /** Logs a screen or flow event with Firebase on every call. */
    public static void m(Context context, String event) {
        FirebaseAnalytics.getInstance(context).logEvent(event, new Bundle());
    }

    /** Fills a language_native layout with the ad. */
    public static void q(NativeAd nativeAd, NativeAdView adView) {
        r(nativeAd, adView);
    }

    /** Fills a small_native layout with the ad and hands the ad to the view. */
    public static void r(NativeAd nativeAd, NativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        if (nativeAd.getIcon() != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
        }
        adView.setNativeAd(nativeAd);
    }
}
