package ru.cynetro.vseinstrumenti.ui.utils;

import android.content.Intent;
import android.net.Uri;

import com.yandex.mapkit.geometry.Point;

import ru.cynetro.vseinstrumenti.data.model.Geo;

/**
 * Stateless factory of intents for external map and navigation apps, each restricted to one
 * package.
 */
public final class NavigationIntents {
    public static final NavigationIntents INSTANCE = new NavigationIntents();

    private NavigationIntents() {

    }

    /**
     * Builds intent for Google Maps to navigate (build a route) to the given geo point from the current point.
     *
     * @param geo target geo point
     */
    public final Intent googleMapsNavigationIntent(Geo geo) {
        // Coordinates are joined as "lat,lon" using Java's default double-to-text formatting.
        Uri uri = Uri.parse("google.navigation:q=" + geo.getLatitude() + "," + geo.getLongitude());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Because the package is set, startActivity throws ActivityNotFoundException when that
            // app is not installed.
            intent.setPackage("com.google.android.apps.maps");
        return intent;
    }

    /**
     * Builds intent for MapsWithMe to create a route from the first point to the second.
     *
     * @param fromPoint initial geo point (latitude and longitude are used only)
     * @param toGeo target Geo point
     */
    public final Intent mapsWithMeRouteIntent(Point fromPoint, Geo toGeo) {
        // Start and end coordinates go in as separate double extras, with fixed text labels for
        // both points.
        Intent intent = new Intent("com.mapswithme.maps.pro.action.BUILD_ROUTE");
        intent.setPackage("com.mapswithme.maps.pro");
        intent.putExtra("lat_from", fromPoint.getLatitude());
        intent.putExtra("lon_from", fromPoint.getLongitude());
        intent.putExtra("saddr", "Start point");

        intent.putExtra("lat_to", toGeo.getLatitude());
        intent.putExtra("lon_to", toGeo.getLongitude());
        intent.putExtra("daddr", "End point");
        intent.putExtra("router", "vehicle");
        return intent;
    }

    public final Intent yandexMapsRouteIntent(Point fromPoint, Geo toGeo) {
        // rtext lists the route points as "lat,lon~lat,lon", start point first.
        Uri uri = Uri.parse("yandexmaps://maps.yandex.ru/?rtext="
                + fromPoint.getLatitude() + "," + fromPoint.getLongitude()
                + "~" + toGeo.getLatitude() + "," + toGeo.getLongitude()
                + "&rtt=mt");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("ru.yandex.yandexmaps");
        return intent;
    }

    /**
     * Only the destination is sent; no start point is given.
     */
    public final Intent yandexNaviRouteIntent(Geo toGeo) {
        Uri uri = Uri.parse("yandexnavi://build_route_on_map?lat_to=" + toGeo.getLatitude()
                + "&lon_to=" + toGeo.getLongitude());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("ru.yandex.yandexnavi");
        return intent;
    }
}
