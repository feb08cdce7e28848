package app.spay;

/** An error of the SDK that carries a message. */
public abstract class SdkException extends Exception {
    public SdkException(String message) {
        super(message);
    }
}
