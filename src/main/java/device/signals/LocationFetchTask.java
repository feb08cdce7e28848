package device.signals;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import zone.bi.mobile.fingerprint.api.CollectCallback;

/**
 * Task that requests location updates from the enabled providers (GPS, passive, network)
 * on the main thread and delivers them to the owning SignalCollector2.
 */
public final class LocationFetchTask extends Task2 {

    /**
     * The owning SignalCollector2, which holds the context
     * and receives the location updates.
     */
    public final SignalCollector2 host;

    /**
     * Requests location updates from every enabled provider when both
     * location permissions are granted. Errors are ignored.
     *
     * @param callback Optional callback, invoked once when the attempt is over.
     */
    public final void fetchLocation(CollectCallback callback) {

        try {
            final LocationManager locationManager = (LocationManager)
                    host.context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager == null) {
                return;
            }
            if (!PermissionChecker.hasPermission(host.context, Manifest.permission.ACCESS_FINE_LOCATION)
                    || !PermissionChecker.hasPermission(host.context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                // Both location permissions are needed
                return;
            }

            final boolean isGPSEnabled =
                    locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            final boolean isPassiveEnabled =
                    locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER);
            final boolean isNetworkEnabled =
                    locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // Nothing to request when no provider is enabled
            if (!isGPSEnabled && !isNetworkEnabled && !isPassiveEnabled) {
                return;
            }

            if (isGPSEnabled) {
                locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        10000,
                        10000.0f,
                        host
                );
            }
            if (isPassiveEnabled) {
                locationManager.requestLocationUpdates(
                        LocationManager.PASSIVE_PROVIDER,
                        10000,
                        10000.0f,
                        host
                );
            }
            if (isNetworkEnabled) {
                locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        10000,
                        10000.0f,
                        host
                );
            }
        } catch (Exception ignored) {
        } finally {
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    public LocationFetchTask(SignalCollector2 parent) {
        this.host = parent;
    }

    @Override
    public final void run() {
        Runnable fetchAndClean = new LocationCallback2(LocationFetchTask.this, null);
        new Handler(Looper.getMainLooper()).post(fetchAndClean);
    }
}
