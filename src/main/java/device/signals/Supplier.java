/*
 * Declares a single no-argument method that returns an object.
 */
package device.signals;

public interface Supplier {
    Object get();
}
