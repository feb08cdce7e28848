/*
 * Reports the provider name of the best known location and caches it in the shared ResultCache
 * under the CachePolicy's maxAgeMillis. A value from getCachedValue is returned directly unless a
 * LocationManager exists and reports a GPS provider available, in which case a new lookup is made.
 * Each failure path throws a LocationException that is not declared: missing permission, no
 * manager, or no location.
 */
package device.signals;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.SignalType;
import zone.bi.mobile.fingerprint.api.CachePolicy;

public final class LocationCollector extends Collector implements CachedSignal {
    public final CachePolicy cache;
    public final Context context;
    public final LocationManager locationManager;
    public final ResultCache storage;

    public LocationCollector(Context context, ResultCache resultCache, LocationManager locationManager, CachePolicy valueCache) {
        super(SignalType.Location);
        this.context = context;
        this.storage = resultCache;
        this.locationManager = locationManager;
        this.cache = valueCache;
    }

    @Override
    public final ResultCache getCache() {
        return this.storage;
    }

    @Override
    public final Serializable collect() {
        String provider;
        String cachedValue = (String) getCachedValue(this.cache.maxAgeMillis);
        if (cachedValue != null) {
            LocationManager manager = this.locationManager;
            // With a cached value, a null manager or an unavailable GPS provider ends here. Only
            // an available GPS provider forces a fresh lookup.
            if (manager == null || !LocationUtils.isGpsProviderAvailable(manager)) {
                return cachedValue;
            }
        }
        // Permission is checked before the manager, so without ACCESS_FINE_LOCATION the collector
        // throws even when a manager exists.
        if (PermissionChecker.hasPermission(this.context, "android.permission.ACCESS_FINE_LOCATION")) {
            LocationManager manager = this.locationManager;
            if (manager == null) {
                throw sneakyThrow(new LocationException("mLocationManager == null"));
            }
            Location bestLocation = LocationUtils.getBestLocation(manager);
            if (bestLocation != null) {
                provider = bestLocation.getProvider();
                if (provider == null) {
                    // A location with no provider is reported as "undefined", so cacheValue is
                    // only ever given a non-null string.
                    provider = "undefined";
                }
                cacheValue(provider);
                return provider;
            } else {
                throw sneakyThrow(new LocationException("bestLocation == null"));
            }
        } else {
            throw sneakyThrow(new LocationException("permission ACCESS_FINE_LOCATION was not granted"));
        }
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
