package device.signals;

/** A signal could not be collected. */
public final class LocationException extends BaseException {
    public LocationException(String message) {
        super(message);
    }
}
