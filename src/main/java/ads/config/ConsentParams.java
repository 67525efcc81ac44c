/*
 * Carries the enabled flag copied from ConsentParamsBuilder, while the constructor always sets
 * config to null.
 */
package ads.config;

public final class ConsentParams
{
    public final AdRequestConfig config;
    public final boolean enabled;

    public ConsentParams(ConsentParamsBuilder builder)
    {
        enabled = builder.enabled;
        config = null;
    }

    public static final class ConsentParamsBuilder
    {
        public boolean enabled;
    }
}
