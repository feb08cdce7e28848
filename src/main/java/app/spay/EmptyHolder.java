/*
 * Class with only a public no-argument constructor and no state.
 */
package app.spay;

public final class EmptyHolder {
    public EmptyHolder() {
    }
}
