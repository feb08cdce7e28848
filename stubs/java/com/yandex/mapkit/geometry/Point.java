/*
 * Stand-in for Yandex MapKit's geographic point (com.yandex.android:maps.mobile, served by no
 * registry): a latitude and a longitude in degrees. Only the members the app calls are here.
 */
package com.yandex.mapkit.geometry;

public class Point {
    private final double latitude;
    private final double longitude;

    public Point() {
        this(0, 0);
    }

    public Point(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
