/*
 * Dagger factory that builds a PaymentFlowHolder from the request config and the payment context.
 * Both come from providers on each call, and the result is non-null checked.
 */
package app.spay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PaymentFlowHolderProvider implements Factory {
    public final Provider requestConfigProvider;
    public final Provider paymentContextProvider;

    public PaymentFlowHolderProvider(Provider provider, Provider provider2) {
        this.requestConfigProvider = provider;
        this.paymentContextProvider = provider2;
    }

    @Override
    public final Object get() {
        return (PaymentFlowHolder) Preconditions.checkNotNullFromProvides(new PaymentFlowHolder((RequestConfig) this.requestConfigProvider.get(), (PaymentContext) this.paymentContextProvider.get()));
    }
}
