/*
 * Reports a consent form load failure by sending the error's message to the controller's view and
 * to the error log under the shared consent tag. Nothing is retried here, so recovery is left to
 * the view.
 */
package app.consent;

import android.util.Log;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class FormLoadFailureListener implements UserMessagingPlatform.OnConsentFormLoadFailureListener {

    /**
     * Delegate used to invoke the controller method.
     */
    public final MediaClickListener controller;

    public FormLoadFailureListener(MediaClickListener controller) {
        this.controller = controller;
    }
    @Override
    public final void onConsentFormLoadFailure(FormError error) {
        ConsentView view = controller.view;
        String message = error.getMessage();
        view.onFormLoadFailed(message);
        Log.e("consentControllerTAG", "onConsentFormLoadFailure: " + message);

    }
}
