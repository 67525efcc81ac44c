/*
 * Callback that receives a non-null AdUnitId.
 */
package ads.config;

import androidx.annotation.NonNull;

public interface AdUnitIdCallback {
    void onAdUnitId(@NonNull AdUnitId adUnitId);
}
