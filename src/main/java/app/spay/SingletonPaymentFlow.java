/*
 * PaymentFlowBase subclass with no state of its own, exposed as one shared INSTANCE.
 */
package app.spay;

public final class SingletonPaymentFlow extends PaymentFlowBase {

    public static final SingletonPaymentFlow INSTANCE = new SingletonPaymentFlow();
}
