/*
 * Shared single instance of a Stage subclass that declares nothing itself.
 */
package app.spay;

public final class EmptyStateHandler extends Stage {
  public static final EmptyStateHandler INSTANCE = new EmptyStateHandler();
}
