package ads.config;

import androidx.annotation.RecentlyNonNull;

/**
 * Receives a non-null ad unit id.
 */
public interface AdUnitIdCallback {
    public void onAdUnitId(@RecentlyNonNull AdUnitId adUnitId);
}
