/*
 * Stand-in for the map SDK (com.yandex.android:maps.mobile, served by no registry): no tiles are
 * drawn; the camera, the map objects and the listeners work as the app calls them.
 */
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;
import java.util.ArrayList;
import java.util.List;

/** A point marker with an icon; a tap on it goes to its tap listeners. */
public class PlacemarkMapObject extends MapObject {
    private Point geometry;
    private ImageProvider icon;
    private IconStyle iconStyle = new IconStyle();
    private final List<MapObjectTapListener> tapListeners = new ArrayList<>();

    PlacemarkMapObject(Point geometry, ImageProvider icon) {
        this.geometry = geometry;
        this.icon = icon;
    }

    public Point getGeometry() {
        return geometry;
    }

    public void setGeometry(Point geometry) {
        this.geometry = geometry;
    }

    public ImageProvider getIcon() {
        return icon;
    }

    public IconStyle getIconStyle() {
        return iconStyle;
    }

    public void setIcon(ImageProvider icon) {
        this.icon = icon;
    }

    public void setIcon(ImageProvider icon, IconStyle style) {
        this.icon = icon;
        this.iconStyle = style;
    }

    public void addTapListener(MapObjectTapListener listener) {
        tapListeners.add(listener);
    }

    public void removeTapListener(MapObjectTapListener listener) {
        tapListeners.remove(listener);
    }

    /** A tap on the marker: the listeners are asked in turn until one handles it. */
    public boolean tap() {
        for (MapObjectTapListener listener : new ArrayList<>(tapListeners)) {
            if (listener.onMapObjectTap(this, geometry)) return true;
        }
        return false;
    }
}
