package zone.bi.mobile.fingerprint.api;

/** Told when a background fetch has finished. */
public interface CollectCallback {
    void onComplete();
}
