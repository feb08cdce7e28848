/*
 * Stand-in for Yandex MapKit's location fix (com.yandex.android:maps.mobile, served by no
 * registry): the point where the device was found. Only the members the app calls are here.
 */
package com.yandex.mapkit.location;

import com.yandex.mapkit.geometry.Point;

public class Location {
    private final Point position;

    public Location(Point position) {
        this.position = position;
    }

    public Point getPosition() {
        return position;
    }
}
