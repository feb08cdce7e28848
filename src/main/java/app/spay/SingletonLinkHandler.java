/*
 * Shared single instance of a FeatureEvent implementation that declares nothing itself.
 */
package app.spay;

public final class SingletonLinkHandler implements FeatureEvent {
  public static final SingletonLinkHandler INSTANCE = new SingletonLinkHandler();
}
