/*
 * Stand-in for the map SDK (com.yandex.android:maps.mobile, served by no registry): no tiles are
 * drawn; the camera, the map objects and the listeners work as the app calls them.
 */
package com.yandex.mapkit.logo;

/** Where the map logo stands. */
public class Alignment {
    private final HorizontalAlignment horizontalAlignment;
    private final VerticalAlignment verticalAlignment;

    public Alignment(HorizontalAlignment horizontalAlignment, VerticalAlignment verticalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
        this.verticalAlignment = verticalAlignment;
    }

    public HorizontalAlignment getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public VerticalAlignment getVerticalAlignment() {
        return verticalAlignment;
    }
}
