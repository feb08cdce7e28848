/*
 * Singleton marker state with no fields, shared through INSTANCE.
 */
package app.spay;

public final class ExpiredState extends PaymentFlowBase {
    public static final ExpiredState INSTANCE = new ExpiredState();
}
