package device.signals;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.SignalType;

/** A signal could not be collected. */
public abstract class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }

    /** The value reported in place of a signal that failed: "-1", as for an unreadable value. */
    public Serializable getFallback(SignalType type) {
        return "-1";
    }
}
