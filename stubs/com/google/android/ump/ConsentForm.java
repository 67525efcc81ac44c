// Stand-in for the UMP consent SDK, which is not served here: there is no consent form here, so
// UserMessagingPlatform never hands one out.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener onConsentFormDismissedListener);

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
