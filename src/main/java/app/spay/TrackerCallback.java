package app.spay;

/** Told of a tracked step; each callback is a shared instance. */
public interface TrackerCallback {
}
