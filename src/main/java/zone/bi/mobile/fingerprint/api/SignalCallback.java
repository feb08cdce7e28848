package zone.bi.mobile.fingerprint.api;

/** Told when a signal collected in the background is ready. */
public interface SignalCallback {
    void onCollected();
}
