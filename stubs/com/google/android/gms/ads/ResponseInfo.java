// Stand-in for the Google Mobile Ads SDK, which is not served here: no ad server answers here,
// so there is no response to describe. It exists only for LoadAdError's constructor.
package com.google.android.gms.ads;

public final class ResponseInfo {
    private ResponseInfo() {
    }
}
