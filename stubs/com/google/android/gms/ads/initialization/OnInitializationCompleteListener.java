// Stand-in for the Google Mobile Ads SDK, which is not served here: the listener that
// MobileAds.initialize calls.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
