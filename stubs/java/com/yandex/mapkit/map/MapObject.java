/*
 * Stand-in for the map SDK (com.yandex.android:maps.mobile, served by no registry): no tiles are
 * drawn; the camera, the map objects and the listeners work as the app calls them.
 */
package com.yandex.mapkit.map;

/** Something placed on the map; it stays valid until its collection removes it. */
public class MapObject {
    private boolean valid = true;
    private Object userData;

    public boolean isValid() {
        return valid;
    }

    void invalidate() {
        valid = false;
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }
}
