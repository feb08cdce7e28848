package logging.queue;

import java.util.Queue;

import org.slf4j.Marker;
import org.slf4j.event.Level;

/**
 * A logger that prints nothing. Each supported call builds a LogEvent with the current time and
 * the calling thread's name and appends it to the queue given at construction. The event is tagged
 * with the substitute logger it stands for.
 */
public class QueueingLogger implements org.slf4j.Logger {
    org.slf4j.helpers.SubstituteLogger logger;
    String name;
    Queue queue;

    public QueueingLogger(org.slf4j.helpers.SubstituteLogger logger, Queue queue) {
        this.logger = logger;
        // The name is read once here, so the logger must be non-null when this is constructed.
        this.name = logger.getName();
        this.queue = queue;
    }

    private void log(Level level, String format, Object[] argArray, Throwable throwable) {
        // Markers are not supported; every event gets a null marker.
        enqueueEvent(level, null, format, argArray, throwable);
    }

    @Override
    public void debug(String format, Object... argArray) {
        log(Level.DEBUG, format, argArray, null);
    }

    @Override
    public void debug(String format, Object arg) {
        // Single and double arguments are wrapped in fresh arrays; the throwable overload stores
        // null arguments instead.
        log(Level.DEBUG, format, new Object[]{arg}, null);
    }

    @Override
    public void debug(String format, Throwable throwable) {
        log(Level.DEBUG, format, null, throwable);
    }

    @Override
    public void debug(String format, Object arg1, Object arg2) {
        log(Level.DEBUG, format, new Object[]{arg1, arg2}, null);
    }

    private void enqueueEvent(Level level, Marker marker, String msgTemplate, Object[] arguments, Throwable throwable) {
        LogEvent logEvent = new LogEvent();
        logEvent.setTimestamp(System.currentTimeMillis());
        logEvent.setLevel(level);
        logEvent.setLogger(this.logger);
        logEvent.setLoggerName(this.name);
        logEvent.setMessage(msgTemplate);
        logEvent.setArguments(arguments);
        logEvent.setThrowable(throwable);
        logEvent.setThreadName(Thread.currentThread().getName());
        // Follows the Queue contract: a full capacity-bounded queue throws IllegalStateException
        // here rather than silently dropping the event.
        this.queue.add(logEvent);
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public boolean isDebugEnabled() {
        // Always true, so callers never filter debug output before it is queued.
        return true;
    }

    @Override
    public void trace(String message) {
        log(Level.TRACE, message, null, null);
    }
}
