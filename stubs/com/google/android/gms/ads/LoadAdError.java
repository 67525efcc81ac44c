// Stand-in for the Google Mobile Ads SDK, which is not served here: the error every ad load ends
// with, since there is no ad network here.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain, AdError cause, ResponseInfo responseInfo) {
        super(code, message, domain);
    }
}
