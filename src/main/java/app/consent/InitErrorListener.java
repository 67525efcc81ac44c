/*
 * Forwards a failed consent info update to the view as the error's message, then logs it.
 */
package app.consent;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class InitErrorListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {

    /**
     * Delegate used to invoke the controller method.
     */
    public final MediaClickListener controller;

    public InitErrorListener(MediaClickListener controller) {
        this.controller = controller;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError error) {
        controller.view.showInitError(error.getMessage());
        // The log line concatenates the error object itself, so it uses its toString rather than
        // just the message.
        Log.e("consentControllerTAG", "onInitializationError: " + error);
    }
}
