/*
 * Holds one DeviceInfoHolder reference fixed at construction.
 */
package device.signals;

public final class StateHolder {
    public final DeviceInfoHolder state;

    public StateHolder(DeviceInfoHolder state) {
        this.state = state;
    }
}
