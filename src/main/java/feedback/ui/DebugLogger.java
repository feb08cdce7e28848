/*
 * Gated debug logger: each method checks SettingsStore.isEnabled() and only then writes the same
 * text to logcat under tag and to the LogSink. All three methods are synchronized, so on one
 * logger the logcat and sink writes of one message are not interleaved with those of another.
 */
package feedback.ui;

import android.util.Log;

import xyz.dramenia.ui.LogMessage;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.util.Arrays;

public final class DebugLogger {

    public final SettingsStore settingsStore;
    public final LogSink logSink;
    public final String tag;

    public DebugLogger(SettingsStore settings, LogSink host, String name) {
        super();
        this.settingsStore = settings;
        this.logSink = host;
        this.tag = name;
    }

    public final synchronized void logException(Throwable e) {
        if (settingsStore.isEnabled()) {
            try {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                PrintStream printStream = new PrintStream(stream);
                e.printStackTrace(printStream);
                // Closing flushes the PrintStream so that toByteArray() holds the whole stack
                // trace.
                printStream.close();
                Charset charset = kotlin.text.Charsets.UTF_8;
                Log.d(this.tag, String.format("Exception: %s", new String(stream.toByteArray(), charset)));
                this.logSink.write(String.format("Exception: %s", new String(stream.toByteArray(), charset)));
                stream.close();
            } catch (Exception ne) {
                e.printStackTrace();
            }
        }

    }

    public final synchronized void logMessage(LogMessage message) {
        if (this.settingsStore.isEnabled()) {
            Log.d(this.tag, message.text);
            this.logSink.write(message.text);
        }

    }

    /**
     * Example: text "Loaded %s pages" with msg {"3"} writes "Loaded 3 pages" to both outputs; a
     * format with more placeholders than msg values throws, since nothing here catches it.
     */
    public final synchronized void logFormatted(LogMessage message, String... msg) {
        if (this.settingsStore.isEnabled()) {
            String tag = this.tag;
            String format = message.text;
            Log.d(tag, String.format(format, Arrays.copyOf(msg, msg.length)));
            LogSink sink = this.logSink;
            format = message.text;
            sink.write(String.format(format, Arrays.copyOf(msg, msg.length)));
        }

    }
}
