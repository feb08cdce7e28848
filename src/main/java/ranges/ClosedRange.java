/*
 * Declares a range by its inclusive start and end and whether it is empty.
 */
package ranges;

public interface ClosedRange {
    public abstract Comparable getEndInclusive();

    public abstract Comparable getStart();

    public abstract boolean isEmpty();
}
