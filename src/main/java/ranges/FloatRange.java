/*
 * A closed interval of floats with bounds fixed at construction. Boxed bounds and Comparable
 * arguments are unwrapped through Number and then compared as primitive floats.
 */
package ranges;

final class FloatRange implements ComparableRange {
    private final float start;
    private final float endInclusive;

    public FloatRange(float start, float endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    public boolean contains(float value) {
        return (start <= value) && (value <= endInclusive);
    }

    @Override
    public boolean lessThanOrEqual(Comparable a, Comparable b) {
        // Both arguments must be Numbers, or the casts throw ClassCastException.
        return lessThanOrEqual((float) ((Number) (a)).floatValue(), (float) ((Number) (b)).floatValue());
    }


    @Override
    public Float getEndInclusive() {
        return (float) endInclusive;
    }

    @Override
    public Float getStart() {
        return (float) start;
    }

    @Override
    public boolean contains(Comparable value) {
        // value must be a Number; a Double argument is narrowed to float before the bound checks.
        return contains(((Number) value).floatValue());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof FloatRange) {
            // Any two empty ranges are equal, so 3f..1f equals 9f..0f.
            if (isEmpty() && ((FloatRange) o).isEmpty())
                return true;

            return start == ((FloatRange) o).start && endInclusive == ((FloatRange) o).endInclusive;
        }
        return false;
    }


    public boolean lessThanOrEqual(float first, float second) {
        return first <= second;
    }

    @Override
    public int hashCode() {
        // All empty ranges share hash -1, keeping hashCode consistent with equals.
        if (isEmpty())
            return -1;
        return Float.hashCode(start) * 31 + Float.hashCode(endInclusive);
    }

    @Override
    public boolean isEmpty() {
        // The negation makes a NaN bound count as empty, because NaN <= x is false.
        return !(start <= endInclusive);
    }

    @Override
    public String toString() {
        return start + ".." + endInclusive;
    }
}
