package app.consent;

import android.app.Activity;
import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Shows the loaded form in a dialog that cannot be cancelled. Any failure to show goes through the
 * same dismissed listener as a normal close.
 */
public final class FormLoadSuccessListener implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {

    /**
     * Delegate used to invoke the controller method.
     */
    public final MediaClickListener controller;

    public FormLoadSuccessListener(MediaClickListener controller) {
        this.controller = controller;
    }

    @Override
    public final void onConsentFormLoadSuccess(ConsentForm consentForm) {
        MediaClickListener controller = this.controller;
        controller.view.onFormLoaded();
        Log.d("consentControllerTAG", "onConsentFormLoadSuccess");

        controller.view.onFormShowRequested();
        Log.d("consentControllerTAG", "onRequestShowConsentForm");
        FormDismissedListener dismissedListener = new FormDismissedListener(controller);
        Activity activity = controller.activity;
        // The form shows in its own non-cancelable dialog; a failure to show reaches the same
        // dismissed listener as a normal close.
        consentForm.show(activity, dismissedListener);
    }
}
