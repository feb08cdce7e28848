package app.spay;

/* Thrown when a service response has no body or the body maps to no model. */
public final class BodyNullException extends IllegalStateException {
    public BodyNullException(String serviceName) {
        // The message puts the service name between triple dashes.
        super("Body from this service ---" + serviceName + "--- can not be null");
    }
}
