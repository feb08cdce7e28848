/*
 * Computes the great-circle distance in kilometres between two map points with the haversine
 * formula, on a sphere of radius 6371 km.
 */
package ru.cynetro.vseinstrumenti.extensions;

import com.yandex.mapkit.geometry.Point;

public abstract class GeoExtensionsKt {

    public static final double haversineDistance(Point point, Point otherPoint) {
        double earthRadius = 6371; // km

        // Get the latitude and longitude.
        double lat1 = point.getLatitude();
        double lng1 = point.getLongitude();
        double lat2 = otherPoint.getLatitude();
        double lng2 = otherPoint.getLongitude();

        double distanceLng = toRadians(lng2 - lng1);
        double distanceLat = toRadians(lat2 - lat1);

        // Example: two points one degree of latitude apart on one meridian give distanceLat ≈
        // 0.01745 rad, hav ≈ 7.6e-5, c ≈ 0.01745 and a distance of about 111.2 km.
        double hav = Math.sin(distanceLat / 2d) * Math.sin(distanceLat / 2d)
                + Math.sin(distanceLng / 2d) * Math.sin(distanceLng / 2d) * Math.cos(toRadians(lat1)) * Math.cos(toRadians(lat2));
        // c is the central angle between the points in radians, so multiplying by the radius gives
        // kilometres.
        double c = 2 * Math.atan2(Math.sqrt(hav), Math.sqrt(1 - hav));

        return earthRadius * c; // distance
    }

    private static double toRadians(double deg) {
        return deg * Math.PI / 180;
    }

}
