/*
 * ScreenActions implementation with no state of its own, exposed as one shared INSTANCE.
 */
package app.spay;

public final class SingletonScreenActions implements ScreenActions {

    public static final SingletonScreenActions INSTANCE = new SingletonScreenActions();
}
