package app.consent;

import android.util.Log;

import ads.config.b_2;
import ads.config.f_2;

public final class FormDismissedListener implements b_2 {

    /**
     * Delegate used to invoke the controller method.
     */
    public final MediaClickListener controller;

    public FormDismissedListener(MediaClickListener controller) {
        this.controller = controller;
    }

    @Override
    public final void a(f_2 error) {
        controller.view.onFormDismissed();
        Log.d("consentControllerTAG", "onConsentFormDismissed");
        // A non-null error means showing failed. A null error means a normal dismissal, so consent
        // status is checked again.
        if (error != null) {
            controller.view.onFormShowFailed();
            Log.e("consentControllerTAG", "onConsentFormShowFailure: " + error.a);

        } else {
            Log.d("consentControllerTAG", "check Consent And Privacy Status After Form Dismissed" );
            controller.checkConsentStatus();
        }
    }
}
