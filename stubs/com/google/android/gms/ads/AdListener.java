// Stand-in for the Google Mobile Ads SDK, which is not served here: the listener of an AdLoader.
// Here only onAdFailedToLoad is ever called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
