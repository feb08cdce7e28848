/*
 * Stand-in for the map SDK (com.yandex.android:maps.mobile, served by no registry): no tiles are
 * drawn; the camera, the map objects and the listeners work as the app calls them.
 */
package com.yandex.mapkit.location;

/** How location updates are wanted: in the background or not, and for what. */
public class SubscriptionSettings {
    private final UseInBackground useInBackground;
    private final Purpose purpose;

    public SubscriptionSettings(UseInBackground useInBackground, Purpose purpose) {
        this.useInBackground = useInBackground;
        this.purpose = purpose;
    }

    public UseInBackground getUseInBackground() {
        return useInBackground;
    }

    public Purpose getPurpose() {
        return purpose;
    }
}
