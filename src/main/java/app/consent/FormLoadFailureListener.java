package app.consent;

import android.util.Log;

import ads.config.f_2;
import ads.config.g_2;

public final class FormLoadFailureListener implements g_2 {

    /**
     * Delegate used to invoke the controller method.
     */
    public final MediaClickListener controller;

    public FormLoadFailureListener(MediaClickListener controller) {
        this.controller = controller;
    }
    @Override
    public final void c(f_2 error) {
        ConsentView view = controller.view;
        String message = error.a;
        // Forwards the load error message to the view and logs it. Nothing here retries the load.
        view.onFormLoadFailed(message);
        Log.e("consentControllerTAG", "onConsentFormLoadFailure: " + message);

    }
}
