package device.signals;

import zone.bi.mobile.fingerprint.api.SignalType;

/** Writes the events of a collection run to its sink. */
public final class Logger {
    public final LogSink sink;

    public Logger(LogSink sink) {
        this.sink = sink;
    }

    public final void logException(SignalType type, BaseException e) {
        sink.log(type.name() + ": " + e.getMessage(), 2, 0);
    }
}
