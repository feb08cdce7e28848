/*
 * Dagger factory that builds a PaymentStateService from the payment state holder and the action
 * sink. It creates a new instance on each get call and checks that it is non-null.
 */
package app.spay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PaymentStateServiceProvider implements Factory {
    public final Provider paymentStateProvider;
    public final Provider sinkProvider;

    public PaymentStateServiceProvider(Provider paymentStateProvider, Provider provider) {
        this.paymentStateProvider = paymentStateProvider;
        this.sinkProvider = provider;
    }

    @Override
    public final Object get() {
        return (PaymentStateService) Preconditions.checkNotNullFromProvides(new PaymentStateService((PaymentStateHolder) this.paymentStateProvider.get(), (ActionSink) this.sinkProvider.get()));
    }
}
