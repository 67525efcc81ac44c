// Stand-in for the UMP consent SDK, which is not served here: the consent information of a user
// who needs no consent (see UserMessagingPlatform). The request takes the project's own copy of
// the request parameters, ads.config.ConsentParams.
package com.google.android.ump;

import android.app.Activity;

import ads.config.ConsentParams;

public interface ConsentInformation {
    void requestConsentInfoUpdate(Activity activity, ConsentParams params, OnConsentInfoUpdateSuccessListener onConsentInfoUpdateSuccessListener, OnConsentInfoUpdateFailureListener onConsentInfoUpdateFailureListener);

    int getConsentStatus();

    boolean canRequestAds();

    boolean isConsentFormAvailable();

    public @interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
