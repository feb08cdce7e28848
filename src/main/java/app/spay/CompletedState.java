/*
 * Singleton marker payment state with no fields, shared through INSTANCE.
 */
package app.spay;

public final class CompletedState extends BasePaymentState {
    public static final CompletedState INSTANCE = new CompletedState();
}
