/*
 * Supplier that returns the DeviceInfoHolder given at construction, the same instance on every
 * call.
 */
package device.signals;

public final class ObjectSupplierImpl implements Supplier {
    public final DeviceInfoHolder state;

    public ObjectSupplierImpl(DeviceInfoHolder state) {
        this.state = state;
    }

    @Override
    public final Object get() {
        return state;
    }
}
