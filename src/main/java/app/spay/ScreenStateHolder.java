/*
 * MarkerInterface implementation that only holds a ScreenStore reference.
 */
package app.spay;

public final class ScreenStateHolder implements MarkerInterface {
    public final ScreenStore store;

    public ScreenStateHolder(ScreenStore store) {
        this.store = store;
    }
}
