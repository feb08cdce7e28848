package app.spay;

/* Marker for a key that a feature handler is asked about. */
public interface FeatureKey {
}
