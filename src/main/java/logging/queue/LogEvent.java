/*
 * A mutable record of one logging call: level, logger and its name, message template, arguments,
 * throwable, thread name and timestamp. QueueingLogger fills it through setters before queueing
 * it. Fields are package-private, so code in the same package can read them directly, while only
 * the logger has a public getter.
 */
package logging.queue;

import org.slf4j.event.Level;

public class LogEvent implements LogEntry {
    Object[] arguments;
    Level level;
    String loggerName;
    org.slf4j.helpers.SubstituteLogger logger;
    String message;
    String threadName;
    Throwable throwable;
    long timestamp;

    public org.slf4j.helpers.SubstituteLogger getLogger() {
        return this.logger;
    }

    public void setArguments(Object[] arguments) {
        this.arguments = arguments;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public void setLogger(org.slf4j.helpers.SubstituteLogger logger) {
        this.logger = logger;
    }

    public void setLoggerName(String loggerName) {
        this.loggerName = loggerName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
