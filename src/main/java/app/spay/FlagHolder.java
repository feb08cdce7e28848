/*
 * Pairs an EventChannel with a mutable flag that starts out true.
 */
package app.spay;

public final class FlagHolder {
    public final EventChannel store;
    public boolean enabled;

    public FlagHolder(EventChannel store) {
        this.store = store;
        this.enabled = true;
    }
}
