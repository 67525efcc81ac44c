package app.consent;

import android.util.Log;

import ads.config.c_2;
import ads.config.f_2;

public final class InitErrorListener implements c_2 {

    /**
     * Delegate used to invoke the controller method.
     */
    public final MediaClickListener controller;

    public InitErrorListener(MediaClickListener controller) {
        this.controller = controller;
    }

    @Override
    public final void a(f_2 error) {
        // The view gets only the error's message, while the log records the whole error object.
        controller.view.showInitError(error.a);
        Log.e("consentControllerTAG", "onInitializationError: " + error);
    }
}
