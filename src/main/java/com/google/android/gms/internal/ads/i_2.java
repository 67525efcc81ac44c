package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.util.Log;

import app.consent.PreferenceStore;

/**
 * Reads and writes the app's preferences (PreferenceStore's file) by the type of the value, and
 * tells whether ads can be requested now.
 */
public final class i_2 {

    /** Ads are requested only with a network that reaches the internet. */
    public static boolean f(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null || manager.getActiveNetwork() == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** Returns the stored value of the default's type, or the default when the key is absent. */
    public static Object h(Context context, String key, Object defValue) {
        SharedPreferences prefs = PreferenceStore.getInstance(context).preferences;
        if (defValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Long) {
            return prefs.getLong(key, (Long) defValue);
        } else if (defValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Float) {
            return prefs.getFloat(key, (Float) defValue);
        }
        return prefs.getString(key, defValue == null ? null : defValue.toString());
    }

    /** Stores the value under its own type. */
    public static void i(Context context, String key, Object value) {
        SharedPreferences.Editor editor = PreferenceStore.getInstance(context).preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /** Debug trace of the purchase checks. */
    public static void e(Context context, String text) {
        Log.d("PurchaseTrace", text);
    }
}
