/*
 * Four consent states, passed to the view's status update callback.
 */
package app.consent;

public enum ConsentStatus {
    REQUIRED,
    NOT_REQUIRED,
    OBTAINED,
    UNKNOWN;

}
