/*
 * Stateless Effect subclass used through its single shared INSTANCE.
 */
package app.spay;

public final class DefaultEffect extends Effect {
   public static final DefaultEffect INSTANCE = new DefaultEffect();
}
