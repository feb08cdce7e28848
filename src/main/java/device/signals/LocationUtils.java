/*
 * Static location helpers that report whether location is switched on, whether the GPS provider is
 * usable, and which last known fix is most accurate.
 */
package device.signals;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

public abstract class LocationUtils {
    public static boolean isLocationEnabled2(Context context) {
        // API 28 and later ask LocationManager directly. Older versions read the secure
        // location_mode setting, where 0 means off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return ((LocationManager) context.getSystemService("location")).isLocationEnabled();
        } else {
            return Settings.Secure.getInt(context.getContentResolver(), "location_mode", 0) != 0;
        }
    }

    public static boolean isGpsProviderAvailable(LocationManager locationManager) {
        if (!locationManager.isProviderEnabled("gps")) {
            return false;
        }
        // getProvider can throw SecurityException when location permission is missing, and that
        // case counts as unavailable.
        try {
            if (locationManager.getProvider("gps") != null) {
                return true;
            }
            return false;
        } catch (SecurityException e) {
            return false;
        }
    }

    // Picks the most accurate last known location among the enabled providers
    public static Location getBestLocation(LocationManager locationManager) {
        Location location = null;
        for (String provider : locationManager.getProviders(true)) {
            Location e = locationManager.getLastKnownLocation(provider);
            // A lower accuracy value means a smaller radius, so a 5 m fix replaces a 20 m one.
            // When accuracy is equal, the fix from the earlier provider stays.
            if (e != null && (location == null || e.getAccuracy() < location.getAccuracy())) {
                location = e;
            }
        }
        return location;
    }
}
