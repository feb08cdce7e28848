package device.signals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Keeps the log entries of the current collection run. */
public final class LogSink {
    public final List<String> entries = Collections.synchronizedList(new ArrayList<String>());

    public final void log(String message, int level, int code) {
        entries.add(level + " " + code + " " + message);
    }
}
