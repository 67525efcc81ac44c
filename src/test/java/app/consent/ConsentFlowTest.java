/*
 * Checks that the consent steps end in a view call that lets the splash go on. recorder builds a
 * ConsentView that logs each call by name, so each test compares the exact sequence. The first
 * test runs a consent info update with an empty parameter builder and drains the main looper so
 * the listeners' callbacks arrive. The second hands FormLoadSuccessListener a fake form that
 * reports its dismissal at once.
 */
package app.consent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.google.android.ump.ConsentForm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import ads.config.ConsentParams;

/** The splash's consent step always ends in a call that lets the splash move on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConsentFlowTest {

    /** Records the view calls by name, as the splash's view would act on them. */
    private static ConsentView recorder(List<String> calls) {
        return new ConsentView() {
            public void showProgress() { calls.add("showProgress"); }
            public void updateStatus(ConsentStatus status) { calls.add("status " + status); }
            public void onFormDismissed() { calls.add("onFormDismissed"); }
            public void showInitError(String errorMessage) { calls.add("showInitError"); }
            public void onConsentNotRequired() { calls.add("onConsentNotRequired"); }
            public void onFormShowRequested() { calls.add("onFormShowRequested"); }
            public void hideProgress() { calls.add("hideProgress"); }
            public void onFormShowFailed() { calls.add("onFormShowFailed"); }
            public void onFormLoadFailed(String errorMessage) { calls.add("onFormLoadFailed"); }
            public void onFormLoaded() { calls.add("onFormLoaded"); }
        };
    }

    @Test
    public void consentInfoWithNoFormToShowLetsTheSplashGoOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        List<String> calls = new ArrayList<>();
        // The controller's view field is replaced by the recorder before any call, so every
        // callback is logged.
        MediaClickListener controller = new MediaClickListener(activity);
        controller.view = recorder(calls);

        // Both listeners wrap the same controller, and the recorded sequence shows which of them
        // ran.
        controller.consentInformation.requestConsentInfoUpdate(activity, new ConsentParams(new ConsentParams.ConsentParamsBuilder()),
                new InitSuccessListener(controller), new InitErrorListener(controller));
        // Idling the main looper delivers the callbacks the update posted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("showProgress", "status NOT_REQUIRED", "onConsentNotRequired"), calls);
    }

    @Test
    public void loadedFormIsShownAndItsDismissalLetsTheSplashGoOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        List<String> calls = new ArrayList<>();
        MediaClickListener controller = new MediaClickListener(activity);
        controller.view = recorder(calls);
        // The form is a lambda that records the activity it was shown on, then calls the dismissal
        // listener at once with a null error.
        ConsentForm form = (shownOn, dismissed) -> {
            calls.add("shown on " + shownOn.getClass().getSimpleName());
            dismissed.onConsentFormDismissed(null);
        };

        new FormLoadSuccessListener(controller).onConsentFormLoadSuccess(form);

        // The form is shown only after onFormShowRequested, and the status update comes after the
        // dismissal.
        assertEquals(List.of("onFormLoaded", "onFormShowRequested", "shown on Activity", "onFormDismissed", "status NOT_REQUIRED"), calls);
    }
}
