/*
 * Extends a closed range with a membership test and a comparison of two values.
 */
package ranges;

public interface ComparableRange extends ClosedRange {
    public boolean lessThanOrEqual(Comparable a, Comparable b);

    public abstract boolean contains(Comparable value);

    @Override
    public abstract boolean isEmpty();
}
