/*
 * Reports the bearing of the most accurate last known location as a string and stores it in the
 * shared result cache under the Bearing type. A cached value younger than the policy's maximum age
 * is reused only when GPS can't supply a fresh fix. Otherwise the location is read again, which
 * needs fine location permission and a non-null location manager.
 */
package device.signals;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.io.Serializable;
import java.util.Locale;

import zone.bi.mobile.fingerprint.api.CachePolicy;
import zone.bi.mobile.fingerprint.api.SignalType;

public final class BearingSignal extends Collector implements CachedSignal {
    public final Context context;
    public final ResultCache cache;
    public final LocationManager locationManager;
    public final CachePolicy config;

    public BearingSignal(Context context, ResultCache cache, LocationManager locationManager, CachePolicy config) {
        super(SignalType.Bearing);
        this.context = context;
        this.cache = cache;
        this.locationManager = locationManager;
        this.config = config;
    }

    public final ResultCache getCache() {
        return this.cache;
    }

    public final Serializable getValue() throws BaseException {
        // Null when nothing is cached for this type or when the entry is older than maxAgeMillis.
        String cacheVal = (String) getCachedValue(this.config.maxAgeMillis);
        // When the GPS provider is enabled and present, the cache is bypassed so that a fresh
        // reading replaces it.
        if (cacheVal != null && (this.locationManager == null || !LocationUtils.isGpsProviderAvailable(this.locationManager))) {
            return cacheVal;
        }
        if (PermissionChecker.hasPermission(this.context, "android.permission.ACCESS_FINE_LOCATION")) {
            LocationManager manager = this.locationManager;
            if (manager != null) {
                // Picks the last fix with the smallest accuracy radius among the enabled
                // providers, or null when no provider has one.
                Location result = LocationUtils.getBestLocation(manager);
                if (result != null) {
                    String format = String.format(Locale.US, "", Float.valueOf(result.getBearing()));
                    // Overwrites the cache entry with a new timestamp, so later calls can reuse it
                    // while GPS is off.
                    cacheValue(format);
                    return format;
                }
                throw new LocationException("bestLocation == null");
            }
            throw new LocationException("mLocationManager == null");
        }
        throw new LocationException("permission ACCESS_FINE_LOCATION was not granted");
    }
}
