package feedback.ui;

import app.feedback.ThemeSource;

/**
 * Hands the debug log lines on to the app's receiver, when it gave one.
 */
public final class PlatformThemeAdapter implements LogSink {
    public final ThemeSource source;

    public PlatformThemeAdapter(ThemeSource source) {
        this.source = source;
    }

    @Override
    public void write(String line) {
        if (source != null) source.onLog(line);
    }
}
