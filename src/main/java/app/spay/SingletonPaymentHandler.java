/*
 * Shared single instance of a PaymentHandler implementation that declares nothing itself.
 */
package app.spay;

public final class SingletonPaymentHandler implements PaymentHandler {
  public static final SingletonPaymentHandler INSTANCE = new SingletonPaymentHandler();
}
