/*
 * Stateless Option subclass used through its single shared INSTANCE.
 */
package app.spay;

public final class DefaultOption extends Option {
   public static final DefaultOption INSTANCE = new DefaultOption();
}
