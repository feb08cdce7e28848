package logging.queue;

import java.util.Queue;

import org.slf4j.Marker;
import org.slf4j.event.Level;

public class QueueingLogger implements ob.a_2 {
    org.slf4j.helpers.b_2 logger;
    String name;
    Queue queue;

    public QueueingLogger(org.slf4j.helpers.b_2 logger, Queue queue) {
        this.logger = logger;
        this.name = logger.getName();
        this.queue = queue;
    }

    private void log(Level level, String format, Object[] argArray, Throwable throwable) {
        enqueueEvent(level, null, format, argArray, throwable);
    }

    @Override // ob.a_2
    public void debug(String format, Object... argArray) {
        log(Level.DEBUG, format, argArray, null);
    }

    @Override // ob.a_2
    public void d(String format, Object arg) {
        log(Level.DEBUG, format, new Object[]{arg}, null);
    }

    @Override // ob.a_2
    public void e(String format, Throwable throwable) {
        log(Level.DEBUG, format, null, throwable);
    }

    @Override // ob.a_2
    public void b(String format, Object arg1, Object arg2) {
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
        this.queue.add(logEvent);
    }

    @Override // ob.a_2
    public String getName() {
        return this.name;
    }

    @Override // ob.a_2
    public boolean c() {
        return true;
    }

    @Override // ob.a_2
    public void a(String message) {
        log(Level.TRACE, message, null, null);
    }
}
