/*
 * Stand-in for the map SDK (com.yandex.android:maps.mobile, served by no registry): no tiles are
 * drawn; the camera, the map objects and the listeners work as the app calls them.
 */
package com.yandex.mapkit.map;

import com.yandex.mapkit.Animation;
import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.mapkit.geometry.Geometry;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.logo.Logo;
import java.util.ArrayList;
import java.util.List;

/**
 * The map of a MapView: its camera (every move is reported to the camera listeners as finished),
 * its objects, its logo and its gesture switches.
 */
public class Map {
    public interface CameraCallback {
        void onMoveFinished(boolean completed);
    }

    private static final float MIN_ZOOM = 0f;
    private static final float MAX_ZOOM = 21f;

    private final MapSize size;
    private final MapObjectCollection mapObjects = new MapObjectCollection(this);
    private final Logo logo = new Logo();
    private final CameraBounds cameraBounds = new CameraBounds(MIN_ZOOM, MAX_ZOOM);
    private final List<CameraListener> cameraListeners = new ArrayList<>();
    private final List<InputListener> inputListeners = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new Point(0, 0), MIN_ZOOM, 0f, 0f);
    private boolean rotateGesturesEnabled = true;

    /** The size of the view that shows the map, in pixels. */
    public interface MapSize {
        int getWidth();

        int getHeight();
    }

    public Map(MapSize size) {
        this.size = size;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** The camera that shows the whole geometry in the view. */
    public CameraPosition cameraPosition(Geometry geometry) {
        return cameraPosition(geometry.getBoundingBox());
    }

    public CameraPosition cameraPosition(BoundingBox box) {
        Point southWest = box.getSouthWest();
        Point northEast = box.getNorthEast();
        Point target = new Point(
                (southWest.getLatitude() + northEast.getLatitude()) / 2,
                (southWest.getLongitude() + northEast.getLongitude()) / 2);
        double width = Math.max(size.getWidth(), 1);
        double height = Math.max(size.getHeight(), 1);
        double spanX = Math.abs(northEast.getLongitude() - southWest.getLongitude()) / 360;
        double spanY = Math.abs(ClusterizedPlacemarkCollection.mercatorY(northEast.getLatitude())
                - ClusterizedPlacemarkCollection.mercatorY(southWest.getLatitude()));
        double zoom = MAX_ZOOM;
        if (spanX > 0) zoom = Math.min(zoom, log2(width / (256 * spanX)));
        if (spanY > 0) zoom = Math.min(zoom, log2(height / (256 * spanY)));
        return new CameraPosition(target, (float) Math.max(MIN_ZOOM, zoom), cameraPosition.getAzimuth(), cameraPosition.getTilt());
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    public void move(CameraPosition position) {
        move(position, null, null);
    }

    public void move(CameraPosition position, Animation animation, CameraCallback callback) {
        float zoom = Math.max(cameraBounds.getMinZoom(), Math.min(cameraBounds.getMaxZoom(), position.getZoom()));
        cameraPosition = new CameraPosition(position.getTarget(), zoom, position.getAzimuth(), position.getTilt());
        for (CameraListener listener : new ArrayList<>(cameraListeners)) {
            listener.onCameraPositionChanged(this, cameraPosition, CameraUpdateReason.APPLICATION, true);
        }
        if (callback != null) callback.onMoveFinished(true);
    }

    public CameraBounds getCameraBounds() {
        return cameraBounds;
    }

    public float getMinZoom() {
        return cameraBounds.getMinZoom();
    }

    public float getMaxZoom() {
        return cameraBounds.getMaxZoom();
    }

    public void addCameraListener(CameraListener listener) {
        if (!cameraListeners.contains(listener)) cameraListeners.add(listener);
    }

    public void removeCameraListener(CameraListener listener) {
        cameraListeners.remove(listener);
    }

    public void addInputListener(InputListener listener) {
        if (!inputListeners.contains(listener)) inputListeners.add(listener);
    }

    public void removeInputListener(InputListener listener) {
        inputListeners.remove(listener);
    }

    /** A tap on the map itself (not on an object): it goes to the input listeners. */
    public void tap(Point point) {
        for (InputListener listener : new ArrayList<>(inputListeners)) {
            listener.onMapTap(this, point);
        }
    }

    /** Nothing is downloaded, so the map counts as loaded at once. */
    public void setMapLoadedListener(MapLoadedListener listener) {
        if (listener != null) listener.onMapLoaded();
    }

    public MapObjectCollection getMapObjects() {
        return mapObjects;
    }

    public Logo getLogo() {
        return logo;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }
}
