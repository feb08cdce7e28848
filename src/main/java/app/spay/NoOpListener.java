/*
 * IndexListener that ignores every index change it is notified of.
 */
package app.spay;

public final class NoOpListener implements IndexListener {
    @Override
    public final void onIndexChanged(int i) {
    }
}
