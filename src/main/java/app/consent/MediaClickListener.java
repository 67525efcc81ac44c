package app.consent;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * The consent controller of the splash: it holds the activity, the view that the consent listeners
 * report each step to, and the consent information of the consent SDK.
 */
public final class MediaClickListener {
    public final Activity activity;
    public ConsentView view;
    public ConsentInformation consentInformation;

    public MediaClickListener(Activity activity) {
        this.activity = activity;
        this.consentInformation = UserMessagingPlatform.getConsentInformation(activity);
    }

    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    /**
     * Hands the consent status that the consent information holds now to the view.
     */
    public void checkConsentStatus() {
        ConsentStatus status;
        switch (consentInformation.getConsentStatus()) {
            case ConsentInformation.ConsentStatus.REQUIRED:
                status = ConsentStatus.REQUIRED;
                break;
            case ConsentInformation.ConsentStatus.NOT_REQUIRED:
                status = ConsentStatus.NOT_REQUIRED;
                break;
            case ConsentInformation.ConsentStatus.OBTAINED:
                status = ConsentStatus.OBTAINED;
                break;
            default:
                status = ConsentStatus.UNKNOWN;
                break;
        }
        view.updateStatus(status);
    }
}
