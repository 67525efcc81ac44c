/*
 * Wraps an ad unit id string in a final field.
 */
package ads.config;

import androidx.annotation.NonNull;

public final class AdUnitId
{
    public final String value;

    public AdUnitId(@NonNull String value) {
        this.value = value;
    }
}
