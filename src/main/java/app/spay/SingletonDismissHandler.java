/*
 * Shared single instance of an AbstractStub subclass that declares nothing itself.
 */
package app.spay;

public final class SingletonDismissHandler extends AbstractStub {
  public static final SingletonDismissHandler INSTANCE = new SingletonDismissHandler();
}
