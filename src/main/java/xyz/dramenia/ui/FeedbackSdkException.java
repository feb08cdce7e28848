package xyz.dramenia.ui;

/**
 * Why the SDK could not start (its log message) and the value at fault, such as the app id.
 */
public final class FeedbackSdkException extends RuntimeException {
    public final LogMessage level;
    public final String message;

    public FeedbackSdkException(LogMessage level, String message) {
        super(String.format(level.text, message));
        this.level = level;
        this.message = message;
    }
}
