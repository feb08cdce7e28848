/*
 * Mutable holder that adds a public int counter, starting at zero, to BaseDrawableHolder.
 */
package feedback.ui;

public final class CounterState extends BaseDrawableHolder {
    public int count;
}
