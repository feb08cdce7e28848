package zone.bi.mobile.fingerprint.api.serialize;

import zone.bi.mobile.fingerprint.api.FingerprintException;

/** The collected values could not be turned into the payload. */
public final class SerializationException extends FingerprintException {
    public SerializationException(String message) {
        super(message);
    }
}
