package app.spay;

/**
 * Marker interface that declares no methods.
 */
public interface PaymentMarker {
}
