/*
 * Callbacks through which the consent flow reports progress, status, initialization errors, and
 * form load, show and dismiss outcomes to the screen.
 */
package app.consent;

public interface ConsentView {
    void showProgress();
    void updateStatus(ConsentStatus status);
    void onFormDismissed();
    void showInitError(String errorMessage);
    void onConsentNotRequired();
    void onFormShowRequested();
    void hideProgress();
    void onFormShowFailed();
    void onFormLoadFailed(String errorMessage);
    void onFormLoaded();
}
