package app.spay;

/** Marks a state of the SDK; each marker is a shared instance. */
public interface StateMarker {
}
