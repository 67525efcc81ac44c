/*
 * Declares one no-argument callback for each of six lifecycle stages.
 */
package androidx.lifecycle;

public interface c_2 extends i_2 {
    void onCreate();

    void onStart();

    void onResume();

    void onStop();

    void onDestroy();

    void onPause();

}
