/*
 * Stateless UiEvent subclass, exposed as one shared INSTANCE.
 */
package app.spay;

public final class ErrorPaymentState extends UiEvent {

    public static final ErrorPaymentState INSTANCE = new ErrorPaymentState();
}
