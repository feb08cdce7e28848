package device.signals;

/** What a session hands out: its features and the store of its signals. */
public class DeviceInfoHolder {
    public final Supplier configProvider;
    public final Supplier signalMarkerProvider;

    public DeviceInfoHolder(Supplier configProvider, Supplier signalMarkerProvider) {
        this.configProvider = configProvider;
        this.signalMarkerProvider = signalMarkerProvider;
    }
}
