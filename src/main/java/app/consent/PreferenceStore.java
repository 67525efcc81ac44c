/*
 * Lazily created, process-wide wrapper over one private SharedPreferences file, offering boolean
 * reads and background boolean and long writes.
 */
package app.consent;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceStore {
    public static PreferenceStore instance;
    public final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        this.preferences = context.getSharedPreferences("wamr", Context.MODE_PRIVATE);
    }

    /**
     * Only the first caller's context builds the store; contexts passed on later calls are
     * ignored.
     */
    public static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context);
        }
        return instance;
    }

    /**
     * apply() writes in the background, and a null value fails on unboxing.
     */
    public final void putBoolean2(String key, Boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public final Boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public final void putLong2(String key, Long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
