package app.consent;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Window;

import b6.g1_2;
import b6.j0_2;
import b6.m_2;
import b6.o_2;
import ads.config.h_2;

/**
 * Shows the loaded form in a dialog that cannot be cancelled. Any failure to show goes through the
 * same dismissed listener as a normal close.
 */
public final class FormLoadSuccessListener implements h_2 {

    /**
     * Delegate used to invoke the controller method.
     */
    public final MediaClickListener controller;

    public FormLoadSuccessListener(MediaClickListener controller) {
        this.controller = controller;
    }

    @Override
    public final void b(o_2 consentForm) {
        MediaClickListener controller = this.controller;
        controller.view.onFormLoaded();
        Log.d("consentControllerTAG", "onConsentFormLoadSuccess");

        controller.view.onFormShowRequested();
        Log.d("consentControllerTAG", "onRequestShowConsentForm");
        FormDismissedListener dismissedListener = new FormDismissedListener(controller);
        Handler mainHandler = j0_2.a;
        // Must run on the main thread. Other threads throw here before any form state changes.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on main thread.");
        }
        g1_2 error;
        // Only the first call that flips the flag from false to true may show the form. Later
        // calls build an error instead.
        if (!consentForm.h.compareAndSet(false, true)) {
            // The form was already shown or is still loading
            error = new g1_2(3,
                    !consentForm.l ? "ConsentForm#show can only be invoked once."
                    : "Privacy options form is being loading. Please try again later.");
        } else {
            Activity activity = controller.activity;
            m_2 lifecycleCallbacks = new m_2(consentForm, activity);
            consentForm.a.registerActivityLifecycleCallbacks(lifecycleCallbacks);
            consentForm.k.set(lifecycleCallbacks);
            consentForm.b.a = activity;
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(consentForm.g);
            // Not cancellable, so the back key and taps outside cannot close the form.
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            // With no window, the dialog is never shown and the error path below runs.
            if (window != null) {
                window.setLayout(-1, -1);
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setFlags(16777216, 16777216);
                consentForm.j.set(dismissedListener);
                dialog.show();
                consentForm.f = dialog;
                consentForm.g.a("UMP_messagePresented", "");
                return;
            }
            error = new g1_2(3, "Activity with null windows is passed in.");
        }
        // Reports the failure through the dismissed listener, which calls both onFormDismissed and
        // onFormShowFailed.
        dismissedListener.a(error.a());
    }
}
