// Stand-in for the Google Mobile Ads SDK, which is not served here: the callback of
// InterstitialAd.load, which here always ends in onAdFailedToLoad.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
