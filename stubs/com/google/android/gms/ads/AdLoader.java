// Stand-in for the Google Mobile Ads SDK, which is not served here. There is no ad network:
// loadAd posts onAdFailedToLoad to the ad listener on the main looper, and no native ad arrives.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final AdListener adListener;

    AdLoader(Builder builder) {
        adListener = builder.adListener;
    }

    public void loadAd(AdRequest adRequest) {
        final LoadAdError error = new LoadAdError(AdRequest.ERROR_CODE_NETWORK_ERROR, "no ad network here", MobileAds.ERROR_DOMAIN, null, null);
        if (adListener != null) {
            new Handler(Looper.getMainLooper()).post(() -> adListener.onAdFailedToLoad(error));
        }
    }

    public static class Builder {
        private AdListener adListener;

        public Builder(Context context, String adUnitID) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
