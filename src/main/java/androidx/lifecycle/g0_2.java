/*
 * Small static helpers sit next to a FlagSupplier whose get returns the value produced by
 * ia_2.p.a().p(). The helpers build mutable or singleton lists, wrap an executor as a dispatcher,
 * and interleave two strings character by character. They share no state and need no call order.
 */
package androidx.lifecycle;

import com.google.android.gms.internal.measurement.ia_2;

import checks.NullChecks;

import collections.ArrayCollection;

import coroutines.DispatchingExecutor;
import coroutines.ExecutorDispatcher;

import flags.FlagRegistry;
import flags.FlagSupplier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public class g0_2 implements FlagSupplier {

    public static final g0_2 firstInstance = new g0_2();
    public static final g0_2 secondInstance = new g0_2();

    @Override
    public Object get() {
        List entries = FlagRegistry.entries;
        return ia_2.p.a().p();
    }

    public static final <T> ArrayList<T> arrayListOf(T... elements) {
        // Zero arguments give a fresh empty list. Otherwise the elements are copied from the array
        // wrapper into a new ArrayList.
        return elements.length == 0 ? new ArrayList<T>() : new ArrayList<T>(new ArrayCollection(elements));
    }

    public static final ExecutorDispatcher wrapExecutor(Executor executor) {
        if (executor instanceof DispatchingExecutor) {
            DispatchingExecutor dispatchingExecutor = (DispatchingExecutor) executor;
        }
        // Every executor, whatever its type, is wrapped in a new ExecutorDispatcher.
        return new ExecutorDispatcher(executor);
    }

    public static final <T> List<T> singletonListOf(T element) {
        List<T> listOf = Collections.singletonList(element);
        NullChecks.checkExpressionValueIsNotNull(listOf, "singletonList(element)");
        return listOf;
    }


    /**
     * Alternates the characters of both strings, starting with the first; the first may be at most one character longer.
     */
    public static String interleaveStrings(String str, String str2) {
        // The first string must be the same length as the second or one longer. "abc" with "de"
        // gives "adbec", while "a" with "abc" throws.
        if (str.length() - str2.length() > 1 || str.length() - str2.length() < 0) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder result = new StringBuilder(str.length() + str2.length());
        for (int i = 0; i < str.length(); i++) {
            result.append(str.charAt(i));
            // This guard covers the case where the first string is one longer, so its last
            // character is appended with no partner.
            if (str2.length() > i) {
                result.append(str2.charAt(i));
            }
        }
        return result.toString();
    }



}
