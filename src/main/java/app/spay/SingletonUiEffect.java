/*
 * AbstractStub subclass with no state of its own, exposed as one shared INSTANCE.
 */
package app.spay;

public final class SingletonUiEffect extends AbstractStub {

    public static final SingletonUiEffect INSTANCE = new SingletonUiEffect();
}
