/*
 * TrackerCallback implementation with no state of its own, exposed as one shared INSTANCE.
 */
package app.spay;

public final class SingletonTrackerCallback implements TrackerCallback {

    public static final SingletonTrackerCallback INSTANCE = new SingletonTrackerCallback();
}
