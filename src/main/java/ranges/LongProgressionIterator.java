/*
 * Yields longs from start toward finalElement in jumps of step, going up for a positive step and
 * down otherwise.
 */
package ranges;

import java.util.NoSuchElementException;

import kotlin.collections.LongIterator;

public final class LongProgressionIterator extends LongIterator {

    private final long step;
    private final long finalElement;
    private boolean hasNextValue;
    private long next;

    public LongProgressionIterator(long start, long finalElement, long step) {
        this.step = step;
        this.finalElement = finalElement;
        // Empty when start is already beyond finalElement in the step's direction, for example
        // start 10, final 0, step 1.
        this.hasNextValue = this.step > 0 ? start <= finalElement : start >= finalElement;
        next = this.hasNextValue ? start : finalElement;
    }

    @Override
    public boolean hasNext() {
        return hasNextValue;
    }

    @Override
    public long nextLong() {
        long value = next;
        // Stopping on exact equality with finalElement means value + step is never computed past
        // it and cannot overflow. For 0, 6 and step 2 it yields 0, 2, 4, 6. finalElement must be
        // reachable from start by whole steps.
        if (value == finalElement) {
            if (!hasNextValue) throw new NoSuchElementException();
            hasNextValue = false;
        } else {
            next = value + step;
        }
        return value;
    }
}
