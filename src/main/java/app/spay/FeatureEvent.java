package app.spay;

/* Marker for an event that a feature handler is told of (CreditCardFeatureHandler.handleEvent). */
public interface FeatureEvent {
}
