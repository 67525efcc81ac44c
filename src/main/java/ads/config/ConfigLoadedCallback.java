/*
 * Callback that receives a loaded UMP ConsentForm.
 */
package ads.config;

import androidx.annotation.NonNull;

import com.google.android.ump.ConsentForm;

public interface ConfigLoadedCallback {
    void onConfigLoaded(@NonNull ConsentForm consentForm);
}
