/*
 * Stand-in for the map SDK (com.yandex.android:maps.mobile, served by no registry): no tiles are
 * drawn; the camera, the map objects and the listeners work as the app calls them.
 */
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;
import java.util.ArrayList;
import java.util.List;

/** The objects placed on a map: placemarks and nested clusterized collections. */
public class MapObjectCollection extends MapObject {
    private final Map map;
    private final List<MapObject> children = new ArrayList<>();

    MapObjectCollection(Map map) {
        this.map = map;
    }

    public PlacemarkMapObject addPlacemark(Point point, ImageProvider image) {
        PlacemarkMapObject placemark = new PlacemarkMapObject(point, image);
        children.add(placemark);
        return placemark;
    }

    public ClusterizedPlacemarkCollection addClusterizedPlacemarkCollection(ClusterListener listener) {
        ClusterizedPlacemarkCollection collection = new ClusterizedPlacemarkCollection(map, listener);
        children.add(collection);
        return collection;
    }

    public void remove(MapObject mapObject) {
        if (children.remove(mapObject)) {
            mapObject.invalidate();
        }
    }

    public void clear() {
        for (MapObject child : children) {
            child.invalidate();
        }
        children.clear();
    }

    public List<MapObject> getChildren() {
        return new ArrayList<>(children);
    }
}
