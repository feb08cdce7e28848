/*
 * Stand-in for the map SDK (com.yandex.android:maps.mobile, served by no registry): no tiles are
 * drawn; the camera, the map objects and the listeners work as the app calls them.
 */
package com.yandex.mapkit.map;

/** The zoom range the camera keeps to. */
public class CameraBounds {
    private final float minZoom;
    private final float maxZoom;

    CameraBounds(float minZoom, float maxZoom) {
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
    }

    public float getMinZoom() {
        return minZoom;
    }

    public float getMaxZoom() {
        return maxZoom;
    }
}
