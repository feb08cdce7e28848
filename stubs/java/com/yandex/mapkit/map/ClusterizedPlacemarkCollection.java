/*
 * Stand-in for the map SDK (com.yandex.android:maps.mobile, served by no registry): no tiles are
 * drawn; the camera, the map objects and the listeners work as the app calls them.
 */
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;
import java.util.ArrayList;
import java.util.List;

/**
 * Placemarks that are grouped into clusters when they stand closer than a radius (in screen
 * pixels at the current zoom); from minZoom up every placemark stands alone.
 */
public class ClusterizedPlacemarkCollection extends MapObject {
    private final Map map;
    private final ClusterListener listener;
    private final List<PlacemarkMapObject> placemarks = new ArrayList<>();
    private final List<Cluster> clusters = new ArrayList<>();

    ClusterizedPlacemarkCollection(Map map, ClusterListener listener) {
        this.map = map;
        this.listener = listener;
    }

    public PlacemarkMapObject addPlacemark(Point point, ImageProvider image) {
        PlacemarkMapObject placemark = new PlacemarkMapObject(point, image);
        placemarks.add(placemark);
        return placemark;
    }

    public void clear() {
        for (PlacemarkMapObject placemark : placemarks) {
            placemark.invalidate();
        }
        placemarks.clear();
        dropClusters();
    }

    public void clusterPlacemarks(double clusterRadius, int minZoom) {
        dropClusters();
        float zoom = map.getCameraPosition().getZoom();
        if (zoom >= minZoom) return;
        double worldSize = 256 * Math.pow(2, zoom);
        List<PlacemarkMapObject> left = new ArrayList<>(placemarks);
        while (!left.isEmpty()) {
            PlacemarkMapObject first = left.remove(0);
            List<PlacemarkMapObject> group = new ArrayList<>();
            group.add(first);
            for (int i = left.size() - 1; i >= 0; i--) {
                if (distance(first.getGeometry(), left.get(i).getGeometry(), worldSize) <= clusterRadius) {
                    group.add(left.remove(i));
                }
            }
            if (group.size() > 1) {
                Cluster cluster = new Cluster(group);
                clusters.add(cluster);
                listener.onClusterAdded(cluster);
            }
        }
    }

    private void dropClusters() {
        for (Cluster cluster : clusters) {
            cluster.invalidate();
        }
        clusters.clear();
    }

    /** Distance in pixels between two points on a Web Mercator world of the given size. */
    private static double distance(Point a, Point b, double worldSize) {
        double dx = (a.getLongitude() - b.getLongitude()) / 360 * worldSize;
        double dy = (mercatorY(a.getLatitude()) - mercatorY(b.getLatitude())) * worldSize;
        return Math.hypot(dx, dy);
    }

    static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
