/*
 * Supplier whose get returns the empty string on every call.
 */
package device.signals;

public final class EmptyStringSupplier implements Supplier {

    @Override
    public final Object get() {
        return "";
    }
}
