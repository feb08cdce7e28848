/*
 * Yields ints from start toward finalElement in jumps of step, counting up for a positive step and
 * down otherwise.
 */
package ranges;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {

    private final int step;
    private final int finalElement;
    private boolean hasNextValue;
    private int next;

    public IntProgressionIterator(int start, int finalElement, int step) {
        this.step = step;
        this.finalElement = finalElement;
        // The progression is empty when start already lies past finalElement in the step's
        // direction, for example start 5, final 1, step 2.
        this.hasNextValue = this.step > 0 ? start <= finalElement : start >= finalElement;
        next = this.hasNextValue ? start : finalElement;
    }

    @Override
    public boolean hasNext() {
        return hasNextValue;
    }

    @Override
    public int nextInt() {
        int value = next;
        // Iteration stops on hitting finalElement exactly, so value + step is never computed past
        // it and cannot overflow. For 1, 7 and step 3 it yields 1, 4, 7. finalElement must
        // therefore be reachable from start by whole steps.
        if (value == finalElement) {
            if (!hasNextValue) throw new NoSuchElementException();
            hasNextValue = false;
        } else {
            next = value + step;
        }
        return value;
    }
}
