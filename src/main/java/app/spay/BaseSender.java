package app.spay;

/** Sends a request of the SDK through its event channel (UuidRequestSender sends the session's request id). */
public abstract class BaseSender {
}
