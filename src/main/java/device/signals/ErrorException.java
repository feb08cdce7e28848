package device.signals;

/** A signal could not be collected. */
public final class ErrorException extends BaseException {
    public ErrorException(String message) {
        super(message);
    }
}
