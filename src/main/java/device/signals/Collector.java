package device.signals;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.SignalType;

/**
 * Collects the value of one signal. A subclass gives the value in collect() or getValue();
 * getResult() and collectSignals() hand it on unless a subclass adds to it.
 */
public abstract class Collector {
    public final SignalType type;

    public Collector(SignalType type) {
        this.type = type;
    }

    public Serializable collect() throws BaseException {
        throw new CollectorException("no value for " + type.name());
    }

    public Serializable getValue() throws BaseException {
        return collect();
    }

    /** The value, with a failure thrown on undeclared. */
    public Serializable getResult() {
        try {
            return getValue();
        } catch (BaseException e) {
            throw Collector.<RuntimeException>rethrow(e);
        }
    }

    public Serializable collectSignals() throws BaseException {
        return getResult();
    }

    public Serializable read() throws BaseException {
        return collectSignals();
    }

    /** Called before a collector that waits for outside actions is used. */
    public void prepare() throws CollectorException {
    }

    @SuppressWarnings("unchecked")
    static <T extends Throwable> T rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
