/*
 * Stand-in for the map SDK (com.yandex.android:maps.mobile, served by no registry): no tiles are
 * drawn; the camera, the map objects and the listeners work as the app calls them.
 */
package com.yandex.mapkit.map;

/** How a placemark icon is drawn; only its z-order is kept. */
public class IconStyle {
    private Float zIndex;

    public IconStyle setZIndex(Float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public Float getZIndex() {
        return zIndex;
    }
}
