/*
 * Dagger factory that builds a BindingRepository from the payment state holder and the action
 * sink. Their providers are resolved on every get call, and the result passes a non-null check.
 */
package app.spay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BindingRepositoryProvider implements Factory {
    public final Provider paymentStateProvider;
    public final Provider sinkProvider;

    public BindingRepositoryProvider(Provider paymentStateProvider, Provider provider) {
        this.paymentStateProvider = paymentStateProvider;
        this.sinkProvider = provider;
    }

    @Override
    public final Object get() {
        // A new repository is created per call; any sharing depends on how this factory is scoped
        // by its component.
        return (BindingRepository) Preconditions.checkNotNullFromProvides(new BindingRepository((PaymentStateHolder) this.paymentStateProvider.get(), (ActionSink) this.sinkProvider.get()));
    }
}
