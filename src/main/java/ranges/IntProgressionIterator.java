/*
 * Walks an int progression from first towards p by step, returning each value through nextInt,
 * while q records whether a value is still left. The walk stops only when the running value equals
 * p exactly, so p must be reachable from first in whole steps.
 */
package ranges;

import java.util.NoSuchElementException;

import k9.k_2;

public final class IntProgressionIterator
        extends k_2
{
    public final int step;
    public final int p;
    public boolean q;
    public int next;

    public IntProgressionIterator(final int first, final int last, final int step) {
        this.step = step;
        this.p = last;
        boolean hasRemaining = true;
        if (step > 0) {
            if (first > last) {
                hasRemaining = false;
            }
        } else if (first < last) {
            hasRemaining = false;
        }
        this.q = hasRemaining;
        this.next = (this.q ? first : this.p);
    }

    @Override
    public final boolean hasNext() {
        return this.q;
    }

    @Override
    public final int nextInt() {
        final int next = this.next;
        // Reaching p returns it one last time and clears q, and a further call throws. For
        // example, first 1, p 7 and step 3 yield 1, 4, 7.
        if (next == this.p) {
            if (!this.q) {
                throw new NoSuchElementException();
            }
            this.q = false;
        } else {
            this.next = this.step + next;
        }
        return next;
    }
}
