/*
 * Reports the device speed from the best known location as a decimal string and keeps the last
 * value in the shared result cache. collect first asks the cache for a value within the policy's
 * max age. It returns that value only when one exists and GPS is not available. Otherwise it needs
 * fine location permission and a location manager, reads the best location, caches the new speed
 * string and returns it. Every failure is rethrown unchanged.
 */
package device.signals;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.CachePolicy;

public final class SpeedParameter extends Collector implements CachedSignal {
    public final Context context;
    /**
     * Despite its name this is the result cache that getCache hands out.
     */
    public final ResultCache listener;
    public final LocationManager locationManager;
    public final CachePolicy settings;

    @Override
    public final ResultCache getCache() {
        return this.listener;
    }

    @Override
    public final Serializable collect() {
        try {
            // The cast assumes only speed strings are cached under this signal.
            String cachedSpeed = (String)this.getCachedValue(this.settings.maxAgeMillis);
            // A cached value when GPS is available is ignored and refreshed; a cached value with a
            // null location manager is returned without the permission check.
            if ((cachedSpeed == null || this.locationManager != null && LocationUtils.isGpsProviderAvailable(this.locationManager))) {
                if (!PermissionChecker.hasPermission(this.context, "android.permission.ACCESS_FINE_LOCATION")) {
                    throw new LocationException("permission ACCESS_FINE_LOCATION was not granted");
                } else if (this.locationManager == null) {
                    throw new LocationException("mLocationManager == null");
                } else {
                    Location bestLocation = LocationUtils.getBestLocation(this.locationManager);
                    double speed;
                    String speedStr;
                    if (bestLocation != null) {
                        // Location.getSpeed is in metres per second; the float is widened to
                        // double before formatting, so 1.5 becomes "1.5".
                        speed = bestLocation.getSpeed();
                        speedStr = Double.toString(speed);
                        // Caching before returning lets later calls within the max age reuse this
                        // value while GPS is unavailable.
                        this.cacheValue(speedStr);
                        return speedStr;
                    } else {
                        throw new LocationException("bestLocation == null");
                    }
                }
            } else {
                return cachedSpeed;
            }
        } catch (Throwable thrown) {
            // Checked and unchecked failures leave unwrapped, so callers see the original
            // LocationException.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast rethrows the throwable as is; this method never returns normally.
        throw (T) thrown;
    }

    public SpeedParameter(Context context, ResultCache listener, LocationManager locationManager, CachePolicy settings) {
        super(zone.bi.mobile.fingerprint.api.SignalType.Speed);
        this.context = context;
        this.listener = listener;
        this.locationManager = locationManager;
        this.settings = settings;
    }
}
