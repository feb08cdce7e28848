/*
 * SdkException that also keeps its message in a public field of its own.
 */
package app.spay;

public final class SafeMessageException extends SdkException {

    public final String message;

    public SafeMessageException(String message) {
        super(message);
        this.message = message;
    }
}
