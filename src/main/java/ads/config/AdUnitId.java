package ads.config;

import androidx.annotation.RecentlyNonNull;

/**
 * Immutable wrapper around a non-null ad unit id string.
 */
public final class AdUnitId
{
    public final String value;

    public AdUnitId(@RecentlyNonNull String value) {
        this.value = value;
    }
}
