/*
 * Static helpers: a step check, and factories that hand out the package-private DoubleRange and
 * FloatRange as ComparableRange.
 */
package ranges;

abstract class RangesKt {

    /**
     * The caller computes isPositive; when it is false, the IllegalArgumentException message names
     * the rejected step.
     */
    public static final void checkStepIsPositive(boolean isPositive, Number step) {
        if (!isPositive)
            throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
    }

    public static ComparableRange doubleRangeTo(final double start, final double endInclusive) {
        return new DoubleRange(start, endInclusive);
    }

    public static ComparableRange floatRangeTo(final float start, final float endInclusive) {
        return new FloatRange(start, endInclusive);
    }
}
