/*
 * StateMarker implementation with no state of its own, exposed as one shared INSTANCE.
 */
package app.spay;

public final class SingletonStateMarker implements StateMarker {

    public static final SingletonStateMarker INSTANCE = new SingletonStateMarker();
}
