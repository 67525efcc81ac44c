package ads.config;

import androidx.annotation.RecentlyNonNull;

import consent.ConsentForm;

/**
 * Receives a non-null consent form.
 */
public interface ConfigLoadedCallback {
    public void onConfigLoaded(@RecentlyNonNull ConsentForm consentForm);
}
