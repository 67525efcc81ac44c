package com.google.android.gms.internal.ads;

/**
 * Hash step shared by the models' hashCode: adds a nullable field's hash to the running value and
 * multiplies by the given factor.
 */
public final class x {
    public static int c(String value, int acc, int factor) {
        return (acc + (value == null ? 0 : value.hashCode())) * factor;
    }
}
