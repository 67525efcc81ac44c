/*
 * Shortens stack traces longer than 1024 elements by running the given trimmers in order until a
 * result is at most 1024 long. Anything still longer is passed to a gl2 fallback.
 */
package app.stacktrace;

import com.google.android.gms.internal.ads.gl2;

public final class ChainedStackTraceTrimmer implements StackTraceTrimmer {
    public final StackTraceTrimmer[] trimmers;
    public final gl2 fallbackTrimmer;

    public ChainedStackTraceTrimmer(StackTraceTrimmer... stackTraceTrimmers) {
        trimmers = stackTraceTrimmers;
        fallbackTrimmer = new gl2();
    }

    @Override
    public final StackTraceElement[] trim(StackTraceElement[] stackTraceElements) {
        // Traces of 1024 elements or fewer are returned as the same array without running any
        // trimmer.
        if (stackTraceElements.length <= 1024) {
            return stackTraceElements;
        }

        StackTraceElement[] currentStackTrace = stackTraceElements;

        // Each trimmer works on the original trace until one gets it short enough
        for (StackTraceTrimmer trimmer : trimmers) {
            if (currentStackTrace.length <= 1024) {
                break;
            }

            currentStackTrace = trimmer.trim(stackTraceElements);
        }

        // The fallback is reached when there are no trimmers or every trimmer left the trace above
        // 1024.
        if (currentStackTrace.length > 1024) {
            currentStackTrace = fallbackTrimmer.b(currentStackTrace);
        }

        return currentStackTrace;
    }
}
