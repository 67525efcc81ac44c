/*
 * Keeps three things in step with MainActivity's dark-mode switch: the platform's process-wide
 * default night mode, the Boolean stored under "darkmode" in PreferenceStore, and the activity's
 * theme, which App.ThemeHelper.applyTheme refreshes last.
 */
package app.listeners;

import android.widget.CompoundButton;

import java.io.File;

import app.consent.PreferenceStore;
import androidx.appcompat.app.AppCompatDelegate;
import kotlin.jvm.internal.Intrinsics;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.App;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.MainActivity;

public final class DarkModeListener implements CompoundButton.OnCheckedChangeListener {

    public final MainActivity activity;

    public DarkModeListener(MainActivity activity) {
        this.activity = activity;
    }

    // Switches the night mode, stores the choice and reapplies the theme.
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (isChecked) {
            // Night mode is set process-wide before the flag is stored and applyTheme runs, so
            // both already see the new mode.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            PreferenceStore.getInstance(activity).putBoolean2("darkmode", Boolean.TRUE);
            App.ThemeHelper.applyTheme(activity);
        }
        // The two branches exclude each other and mirror each other; only the mode constant and
        // the stored Boolean differ.
        if (!isChecked) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            PreferenceStore.getInstance(activity).putBoolean2("darkmode", Boolean.FALSE);
            App.ThemeHelper.applyTheme(activity);
        }
    }
}
