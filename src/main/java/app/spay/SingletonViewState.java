/*
 * ViewState subclass with no state of its own, exposed as one shared INSTANCE.
 */
package app.spay;

public final class SingletonViewState extends ViewState {

    public static final SingletonViewState INSTANCE = new SingletonViewState();
}
