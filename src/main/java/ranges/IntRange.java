/*
 * Closed int range with step 1 in which every empty range (first > last) is equal to every other
 * and hashes to -1, so 5..3 equals EMPTY (1..0).
 */
package ranges;

public final class IntRange extends IntProgression {

  public static final IntRange EMPTY = new IntRange(1, 0);

  public IntRange(final int start, final int endInclusive) {
    super(start, endInclusive, 1);
  }

  @Override
  public boolean isEmpty() {
    return this.first > this.last;
  }

  @Override
  public boolean equals(final Object other) {
    boolean b;
    if (other instanceof IntRange) {
      b =
        this.isEmpty() && ((IntRange) other).isEmpty()
          || (this.first == ((IntRange) other).first
          && this.last == ((IntRange) other).last);
    } else {
      b = false;
    }
    return b;
  }

  @Override
  public int hashCode() {
    // A non-empty range such as 2..5 hashes to 31 * 2 + 5 = 67.
    return this.isEmpty() ? -1 : (31 * this.first + this.last);
  }

  @Override
  public String toString() {
    return this.first + ".." + this.last;
  }
}
