/*
 * Reports the GPS state as a string: "-1" when there is no location manager or LocationUtils finds
 * no GPS provider. Otherwise it is "1" if the GPS provider has a last known location and "0" if it
 * has none.
 */
package device.signals;

import android.content.Context;
import android.location.LocationManager;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.SignalType;

/** "1" when the GPS provider is on and has a fix, "0" when it has none, "-1" without GPS. */
public final class GpsStatus extends Collector {
    public final Context context;
    public final LocationManager locationManager;

    public GpsStatus(Context context, LocationManager locationManager) {
        super(SignalType.GpsStatus);
        this.context = context;
        this.locationManager = locationManager;
    }

    @Override
    public final Serializable collect() {
        if (locationManager == null || !LocationUtils.isGpsProviderAvailable(locationManager)) {
            return "-1";
        }
        boolean hasFix = false;
        // Without fine location permission the fix is not checked and the result is "0", so a
        // missing permission looks the same as having no fix.
        if (PermissionChecker.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")) {
            try {
                // A stored last fix counts however old it is, and a SecurityException leaves
                // hasFix false.
                hasFix = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) != null;
            } catch (SecurityException ignored) {
            }
        }
        return hasFix ? "1" : "0";
    }
}
