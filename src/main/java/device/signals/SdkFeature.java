package device.signals;

/** The feature a session gives its caller. */
public final class SdkFeature extends DeviceInfoHolder {
    public SdkFeature(Supplier configProvider, Supplier signalMarkerProvider) {
        super(configProvider, signalMarkerProvider);
    }
}
