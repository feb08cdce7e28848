package zone.bi.mobile.fingerprint.api;

/** A fault of the collector itself, such as a value it cannot store. */
public class FingerprintException extends RuntimeException {
    public FingerprintException(String message) {
        super(message);
    }
}
