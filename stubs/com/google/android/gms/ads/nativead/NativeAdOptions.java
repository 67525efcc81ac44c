// Stand-in for the Google Mobile Ads SDK, which is not served here: native ad options, which
// AdLoader.Builder takes and ignores, since no native ad loads here.
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    NativeAdOptions(Builder builder) {
    }

    public static final class Builder {
        public Builder() {
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }
}
