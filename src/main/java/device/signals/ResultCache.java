package device.signals;

import zone.bi.mobile.fingerprint.api.SignalType;

/** Keeps the last value of each signal with the time it was taken. */
public abstract class ResultCache {
    public abstract TimedValue get(SignalType type);

    /** A null value removes the entry. */
    public abstract void put(SignalType type, TimedValue value);
}
