/*
 * Supplies the device latitude as a formatted string and falls back on a cached reading when no
 * fresh fix can be requested. collect first reads the cache within the policy's maximum age. It
 * then requires fine-location permission and a location manager, and takes the best known location
 * from LocationUtils. Finally it formats the latitude and stores it back through cacheValue, so
 * later calls can fall back on it.
 */
package device.signals;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.io.Serializable;

import lombok.SneakyThrows;
import zone.bi.mobile.fingerprint.api.SignalType;
import zone.bi.mobile.fingerprint.api.CachePolicy;

/**
 * An implementation of {@link Collector} that generates data for {@link
 * SignalType#Latitude}.
 */
public final class LocationField extends Collector implements CachedSignal {

  public final Context context;
  public final ResultCache cache;
  public final LocationManager locationManager;
  /**
   * Supplies the maximum cache age passed to getCachedValue.
   */
  public final CachePolicy key;

  public LocationField(Context context, ResultCache cache, LocationManager locationManager, CachePolicy key) {
    super(SignalType.Latitude);
    this.context = context;
    this.cache = cache;
    this.locationManager = locationManager;
    this.key = key;
  }

  @Override
  public final ResultCache getCache() {
    return cache;
  }

  @Override
  @SneakyThrows
  public final Serializable collect() throws BaseException {
    // reuse the cached value unless a location can be requested from the location manager
    String cachedLocation =(String) getCachedValue(key.maxAgeMillis);
    // With a location manager whose GPS provider is available, a fresh reading is taken even when
    // the cache holds a value.
    if (cachedLocation != null && (locationManager == null || !LocationUtils.isGpsProviderAvailable(
        locationManager))) {
      return cachedLocation;
    }

    // Every failure below throws LocationException instead of returning a value.
    if (!PermissionChecker.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")) {
      throw new LocationException("permission ACCESS_FINE_LOCATION was not granted");
    }

    if (locationManager == null) {
      throw new LocationException("mLocationManager == null");
    }

    Location bestLocation = LocationUtils.getBestLocation(locationManager);
    if (bestLocation == null) {
      throw new LocationException("bestLocation == null");
    }

    String location = CoordinateFormatter.format(bestLocation.getLatitude());
    cacheValue(location);
    return location;
  }
}
