/*
 * Stand-in for the map SDK (com.yandex.android:maps.mobile, served by no registry): no tiles are
 * drawn; the camera, the map objects and the listeners work as the app calls them.
 */
package com.yandex.mapkit.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import com.yandex.mapkit.geometry.Point;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Gives the device position from the platform location service: a subscriber gets the last known
 * fix at once (or NOT_AVAILABLE when there is none or no permission).
 */
public class LocationManager {
    private final Context context;
    private final Set<LocationListener> listeners = new LinkedHashSet<>();

    public LocationManager(Context context) {
        this.context = context;
    }

    @SuppressLint("MissingPermission")
    public void subscribeForLocationUpdates(SubscriptionSettings settings, LocationListener listener) {
        listeners.add(listener);
        android.location.Location fix = null;
        boolean allowed = context.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        android.location.LocationManager system =
                (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (allowed && system != null) {
            for (String provider : system.getProviders(true)) {
                android.location.Location candidate = system.getLastKnownLocation(provider);
                if (candidate != null && (fix == null || candidate.getTime() > fix.getTime())) {
                    fix = candidate;
                }
            }
        }
        if (fix == null) {
            listener.onLocationStatusUpdated(LocationStatus.NOT_AVAILABLE);
        } else {
            listener.onLocationStatusUpdated(LocationStatus.AVAILABLE);
            listener.onLocationUpdated(new Location(new Point(fix.getLatitude(), fix.getLongitude())));
        }
    }

    public void unsubscribe(LocationListener listener) {
        listeners.remove(listener);
    }
}
