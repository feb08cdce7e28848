package device.signals;

/** A signal could not be collected. */
public final class CollectorException extends BaseException {
    public CollectorException(String message) {
        super(message);
    }
}
