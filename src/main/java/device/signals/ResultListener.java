/*
 * Declares the two notifications a result consumer receives: cancellation and readiness.
 */
package device.signals;

public interface ResultListener {
    void onCancel();
    void onReady();
}
