package app.consent;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Holds the controller reference used by the initialization success callback.
 */
public final class InitSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {

    public final MediaClickListener controller;

    public InitSuccessListener(MediaClickListener controller) {
        this.controller = controller;
    }

    /**
     * Reports the status, then loads the consent form when consent is required and a form is
     * available; otherwise the view hears that no consent is needed and moves on.
     */
    @Override
    public final void onConsentInfoUpdateSuccess() {
        controller.view.showProgress();
        Log.d("consentControllerTAG", "onConsentInfoUpdateSuccess");
        controller.checkConsentStatus();
        ConsentInformation consentInformation = controller.consentInformation;
        if (consentInformation.isConsentFormAvailable()
                && consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            UserMessagingPlatform.loadConsentForm(controller.activity,
                    new FormLoadSuccessListener(controller), new FormLoadFailureListener(controller));
        } else {
            controller.view.onConsentNotRequired();
        }
    }
}
