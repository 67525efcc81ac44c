/*
 * Follows one showing of the app open ad set up in App.onResume. Dismissal and show failure both
 * drop the used ad, clear isShowingAd, close the loading dialog, notify the listener and request
 * the next ad. Dismissal also clears WelcomeScreenActivity.isAdShowing and stores the current time
 * under stored_time.
 */
package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message;

import a0.i0_2;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.consent.PreferenceStore;
import app.listeners.DismissDialogRunnable;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.WelcomeScreenActivity;

public final class FullScreenAdCallback extends FullScreenContentCallback {


    public final Activity activity;
    public final App.AdDismissListener listener;
    public final App.AppOpenAdManager adManager;
    public final Dialog dialog;
    public final App app;
    public FullScreenAdCallback(
            App paramApp,
            App.AppOpenAdManager adManager,
            Activity activity,
            i0_2 listener,
            Dialog dialog
    ) {
        super();
        this.app = paramApp;
        this.adManager = adManager;
        this.activity = activity;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d(app.logTag, "Ad dismissed fullscreen content.");
        App.AppOpenAdManager manager = adManager;

        // Dropping the ad makes isAdAvailable false, so the loadAd at the end sends a new request
        // instead of returning early.
        manager.appOpenAd = null;

        manager.isShowingAd = false;

        if (activity != null) {
            try {
                // The dialog is closed by DismissDialogRunnable on the UI thread. Any exception
                // from posting it is swallowed so that the reset steps below still run.
                activity.runOnUiThread(new DismissDialogRunnable(activity, dialog));
            } catch (Exception e) {
                // ignored
            }
        }
        WelcomeScreenActivity.isAdShowing = false;
        PreferenceStore.getInstance(activity).putLong2("stored_time",System.currentTimeMillis());
        listener.onAdClosed();
        manager.loadAd(activity);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d(app.logTag+"sfsdf", adError.getMessage());

        this.adManager.appOpenAd = null;
        this.adManager.isShowingAd = false;
        Dialog dialog = this.dialog;

        // The failure path dismisses directly, and only when the dialog exists, is still up and
        // its activity is not finishing.
        if (dialog != null && dialog.isShowing() && !this.activity.isFinishing()) {

            dialog.dismiss();

        }
        listener.onAdClosed();
        adManager.loadAd(activity);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d(app.logTag, "Ad showed fullscreen content.");
    }
}
