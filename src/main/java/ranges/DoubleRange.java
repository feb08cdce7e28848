/*
 * A closed interval of doubles with bounds fixed at construction. Boxed bounds and Comparable
 * arguments are unwrapped through Number and then compared as primitives.
 */
package ranges;

final class DoubleRange implements ComparableRange {
    private final double start;
    private final double endInclusive;

    public DoubleRange(double start, double endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    public boolean contains(double value) {
        return (start <= value) && (value <= endInclusive);
    }

    @Override
    public boolean lessThanOrEqual(Comparable a, Comparable b) {
        // Both arguments must be Numbers; anything else throws ClassCastException.
        return lessThanOrEqual((double) ((Number) (a)).doubleValue(), (double) ((Number) (b)).doubleValue());
    }

    @Override
    public Double getEndInclusive() {
        return endInclusive;
    }

    @Override
    public Double getStart() {
        return start;
    }

    @Override
    public boolean contains(Comparable value) {
        // value must be a Number, or the cast throws ClassCastException.
        return contains(((Number) value).doubleValue());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DoubleRange) {
            // All empty ranges are equal whatever their bounds, so 2.0..1.0 equals 5.0..0.0.
            if (isEmpty() && ((DoubleRange) o).isEmpty())
                return true;

            return start == ((DoubleRange) o).start && endInclusive == ((DoubleRange) o).endInclusive;
        }
        return false;
    }


    public boolean lessThanOrEqual(double first, double second) {
        return first <= second;
    }

    @Override
    public int hashCode() {
        // Every empty range hashes to -1, which matches equals treating all empty ranges as equal.
        if (isEmpty())
            return -1;
        return Double.hashCode(start) * 31 + Double.hashCode(endInclusive);
    }

    @Override
    public boolean isEmpty() {
        // Written as a negation so a NaN bound makes the range empty: any comparison with NaN is
        // false, so !(NaN <= 1.0) is true.
        return !(start <= endInclusive);
    }

    @Override
    public String toString() {
        return start + ".." + endInclusive;
    }
}
