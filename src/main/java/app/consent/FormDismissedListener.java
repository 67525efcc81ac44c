/*
 * Handles the closing of a shown consent form. The view always hears of the dismissal first. It
 * then hears of a show failure, or, when there is no error, the controller re-reads consent
 * status.
 */
package app.consent;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class FormDismissedListener implements ConsentForm.OnConsentFormDismissedListener {

    /**
     * Delegate used to invoke the controller method.
     */
    public final MediaClickListener controller;

    public FormDismissedListener(MediaClickListener controller) {
        this.controller = controller;
    }

    @Override
    public final void onConsentFormDismissed(FormError error) {
        controller.view.onFormDismissed();
        Log.d("consentControllerTAG", "onConsentFormDismissed");
        // A non-null error means the form could not be shown, so status is not re-checked on that
        // path.
        if (error != null) {
            controller.view.onFormShowFailed();
            Log.e("consentControllerTAG", "onConsentFormShowFailure: " + error.getMessage());

        } else {
            Log.d("consentControllerTAG", "check Consent And Privacy Status After Form Dismissed" );
            controller.checkConsentStatus();
        }
    }
}
