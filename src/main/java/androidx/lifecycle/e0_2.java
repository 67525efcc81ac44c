package androidx.lifecycle;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Static helper that logs each analytics event once per install.
 */
public class e0_2 {

    public static ArrayList<String> eventsHistory;
    public static SharedPreferences preferences;

    public static final void logEvent(Context context, final String eventName) {
        Intrinsics.checkNotNullParameter(context, "context");
        // History is loaded once per process from SharedPreferences and then held in the static
        // list.
        if (eventsHistory == null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("EventsPreferences", Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026s\", Context.MODE_PRIVATE)");
            preferences = sharedPreferences;
            // The set returned by getStringSet must not be modified, so it is copied into a new
            // list.
            Set<String> stringSet = preferences.getStringSet("eventsHistory", new LinkedHashSet<String>());
            eventsHistory = stringSet != null ? new ArrayList<>(stringSet) : new ArrayList<String>();
        }
        if (eventsHistory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("eventsHistory");
            throw null;
        }
        // Each event is logged only once; already logged names are kept in preferences.
        if (eventsHistory.contains(eventName)) {
            return;
        }
        Log.d("FireBaseEventHelper", "logEvent: ==> " + eventName + " ");
        // The in-memory list is updated first, so a repeat call in this process returns early even
        // before apply has written.
        eventsHistory.add(eventName);
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefences");
            throw null;
        }
        // apply writes asynchronously, and the whole history is rewritten on every new event.
        preferences.edit().putStringSet("eventsHistory", CollectionsKt.toSet(eventsHistory)).apply();


        // The event name serves as both the key and the value of the single parameter.
        Bundle params = new Bundle();
        params.putString(eventName, eventName);
        FirebaseAnalytics.getInstance(context).logEvent(eventName, params);
    }
}
