/*
 * Shared single instance of an AbstractStub subclass that declares nothing itself.
 */
package app.spay;

public final class SingletonRetryHandler extends AbstractStub {
  public static final SingletonRetryHandler INSTANCE = new SingletonRetryHandler();
}
