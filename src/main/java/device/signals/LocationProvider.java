/*
 * Reports the longitude of the best last known location as a six-decimal string from
 * CoordinateFormatter, kept through CachedSignal for the policy's maximum age. A cached value
 * answers only when there is no location manager or no GPS provider. In every other case the
 * permission, the manager and LocationUtils.getBestLocation must all succeed, and each fresh value
 * replaces the stored one.
 */
package device.signals;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.CachePolicy;
import zone.bi.mobile.fingerprint.api.SignalType;

/** The longitude of the best last known location. */
public final class LocationProvider extends Collector implements CachedSignal {
    public final Context context;
    public final ResultCache cache;
    public final LocationManager locationManager;
    public final CachePolicy policy;

    public LocationProvider(Context context, ResultCache cache, LocationManager locationManager, CachePolicy policy) {
        super(SignalType.Longitude);
        this.context = context;
        this.cache = cache;
        this.locationManager = locationManager;
        this.policy = policy;
    }

    @Override
    public final ResultCache getCache() {
        return cache;
    }

    @Override
    public final Serializable getValue() throws BaseException {
        String cached = (String) getCachedValue(policy.maxAgeMillis);
        // When GPS is available a new location is always looked up, even if the cache holds a
        // value.
        if (cached != null && (locationManager == null || !LocationUtils.isGpsProviderAvailable(locationManager))) {
            return cached;
        }
        if (!PermissionChecker.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")) {
            // This failure can occur with a value in the cache, because the cache is skipped
            // whenever GPS is available.
            throw new LocationException("permission ACCESS_FINE_LOCATION was not granted");
        }
        if (locationManager == null) {
            // Reached only on a cache miss, since a null manager with a cached value returned
            // above.
            throw new LocationException("mLocationManager == null");
        }
        Location location = LocationUtils.getBestLocation(locationManager);
        if (location == null) {
            throw new LocationException("bestLocation == null");
        }
        // For example, a longitude of 13.4049999 formats as "13.405000", with a dot whatever the
        // locale.
        String value = CoordinateFormatter.format(location.getLongitude());
        // Storing the formatted string keeps cached and fresh answers in the same format.
        cacheValue(value);
        return value;
    }
}
