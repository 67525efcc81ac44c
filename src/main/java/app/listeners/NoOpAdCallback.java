package app.listeners;

import u4.b_2;

/**
 * Ad callback whose a() does nothing, for callers that must pass one.
 */
public final class NoOpAdCallback implements b_2 {
    @Override
    public final void a() {
    }
}
