/*
 * Holds a context and opens its private "experiment" shared preferences only when first accessed,
 * through a Kotlin lazy value.
 */
package app.splash;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExperimentPrefs {
    public final Context context;
    // lazily opened "experiment" shared preferences
    public final Lazy<SharedPreferences> experimentPrefs;

    public ExperimentPrefs(Context context2) {
        Intrinsics.checkNotNullParameter(context2, "context");
        this.context = context2;
        final class PrefsInitializer extends Lambda implements Function0 {
            PrefsInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return ExperimentPrefs.this.context.getSharedPreferences("experiment", 0);
            }
        }
        // The local initializer class captures the outer instance. LazyKt.lazy runs invoke once,
        // with synchronization, on the first getValue and caches the preferences for later reads.
        this.experimentPrefs = LazyKt.lazy(new PrefsInitializer());
    }
}
