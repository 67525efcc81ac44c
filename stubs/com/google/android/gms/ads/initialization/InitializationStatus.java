// Stand-in for the Google Mobile Ads SDK, which is not served here: the status handed to
// OnInitializationCompleteListener. No adapter is known here, so it has nothing to report.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
