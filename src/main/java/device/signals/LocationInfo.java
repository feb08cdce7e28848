/*
 * Reports the whole-number part of the device altitude for the Altitude signal, sharing results
 * through a result cache. A cached string is reused when there is no location manager or GPS is
 * unavailable. Otherwise the code checks fine-location permission, takes the best location from
 * LocationUtils and caches the new value. Each failure along that path throws a LocationException.
 */
package device.signals;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.io.Serializable;

import lombok.SneakyThrows;
import zone.bi.mobile.fingerprint.api.CachePolicy;
import zone.bi.mobile.fingerprint.api.SignalType;

/**
 * Collects the device altitude for Android devices.
 */
public final class LocationInfo extends Collector implements CachedSignal {
    public final Context context;
    public final ResultCache cache;
    public final LocationManager locationManager;
    /**
     * Its maxAgeMillis bounds how old a cached altitude may be and still be used.
     */
    public final CachePolicy settings;

    public LocationInfo(Context context,
                        ResultCache cache,
                        LocationManager locationManager,
                        CachePolicy settings) {
        super(SignalType.Altitude);
        this.context = context;
        this.cache = cache;
        this.locationManager = locationManager;
        this.settings = settings;

    }

    @Override
    public final ResultCache getCache() {
        return cache;
    }

    /**
     * Returns the integer part of the altitude of the best known location as a string.
     * A cached value is returned unless the GPS provider is available.
     */
    @Override
    @SneakyThrows
    public final Serializable collect() throws BaseException {
        String cached = (String) getCachedValue(settings.maxAgeMillis);
        if (cached != null) {
            // When GPS is available, a fresh reading is taken even though a cache entry exists.
            if (locationManager == null || !LocationUtils.isGpsProviderAvailable(locationManager)) {
                return cached;
            }
        }
        // Checked before the manager null test, so a missing permission is the error reported
        // first.
        if (!PermissionChecker.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")) {
            throw new LocationException("permission ACCESS_FINE_LOCATION was not granted");
        }
        if (locationManager == null) {
            throw new LocationException("mLocationManager == null");
        }
        Location location = LocationUtils.getBestLocation(locationManager);
        if (location == null) {
            throw new LocationException("bestLocation == null");
        }
        // Double.toString of 123.75 gives "123.75", which is cut at the dot to "123"; -4.2 gives
        // "-4". The fraction is dropped, not rounded.
        String altitude = Double.toString(location.getAltitude());
        String wholeAltitude;
        if (!altitude.isEmpty() && altitude.contains(".")) {
            wholeAltitude = altitude.substring(0, altitude.indexOf('.'));
        } else {
            // Reached for NaN or Infinity, whose string forms contain no dot; the empty string is
            // then cached and returned.
            wholeAltitude = "";
        }
        // Cached before returning so later calls within maxAgeMillis can skip the lookup while GPS
        // is unavailable.
        cacheValue(wholeAltitude);
        return wholeAltitude;
    }

}
