/*
 * Runs a LocationFetchTask for the given callback. It then posts to the main looper a removal of
 * the task host's location updates after LISTEN_MILLIS, so listening ends 30 seconds later whether
 * or not a location arrived.
 */
package device.signals;

import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import zone.bi.mobile.fingerprint.api.CollectCallback;

/** Asks for location updates on the main thread and stops them again after 30 seconds. */
public final class LocationCallback2 implements Runnable {
    public static final long LISTEN_MILLIS = 30000L;

    public final LocationFetchTask task;
    public final CollectCallback callback;

    public LocationCallback2(LocationFetchTask task, CollectCallback callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public final void run() {
        task.fetchLocation(callback);
        // The Handler is bound to the main looper, so the removal runs on the main thread even
        // when run() is called on another thread.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            LocationManager manager = task.host.locationManager;
            // A null manager skips the removal instead of failing.
            if (manager != null) {
                manager.removeUpdates(task.host);
            }
        }, LISTEN_MILLIS);
    }
}
