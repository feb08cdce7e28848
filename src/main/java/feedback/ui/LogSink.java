package feedback.ui;

/**
 * Receives each debug log line after logcat.
 */
public interface LogSink {
    void write(String line);
}
