/*
 * Dagger factory that returns a new default PaymentConfig on every get call.
 */
package app.spay;

public final class PaymentConfigProvider implements dagger.internal.Factory {

    @Override
    public final Object get() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(new PaymentConfig());
    }
}
