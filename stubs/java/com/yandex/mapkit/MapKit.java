/*
 * Stand-in for the map SDK (com.yandex.android:maps.mobile, served by no registry): no tiles are
 * drawn; the camera, the map objects and the listeners work as the app calls them.
 */
package com.yandex.mapkit;

import android.content.Context;
import com.yandex.mapkit.location.LocationManager;

/** The SDK instance: started and stopped with the screens, it makes location managers. */
public class MapKit {
    final Context context;
    private int started;

    MapKit(Context context) {
        this.context = context;
    }

    public void onStart() {
        started++;
    }

    public void onStop() {
        if (started > 0) started--;
    }

    public boolean isStarted() {
        return started > 0;
    }

    public LocationManager createLocationManager() {
        return new LocationManager(context);
    }
}
