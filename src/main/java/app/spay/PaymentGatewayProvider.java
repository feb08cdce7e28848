/*
 * Dagger factory that creates a PaymentGateway from the payment context, the SDK component, the
 * request config and the feature. Each is resolved from its provider on every get call, and the
 * gateway passes a non-null check.
 */
package app.spay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PaymentGatewayProvider implements Factory {
    public final Provider paymentContextProvider;
    public final Provider sdkComponentProvider;
    public final Provider requestConfigProvider;
    public final Provider featureProvider;

    /**
     * The four untyped providers are bound by position. Passing them in a different order leads to
     * a ClassCastException in get, not to an error at construction.
     */
    public PaymentGatewayProvider(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.paymentContextProvider = provider;
        this.sdkComponentProvider = provider2;
        this.requestConfigProvider = provider3;
        this.featureProvider = provider4;
    }

    @Override
    public final Object get() {
        return (PaymentGateway) Preconditions.checkNotNullFromProvides(new PaymentGateway((PaymentContext) this.paymentContextProvider.get(), (SdkComponent) this.sdkComponentProvider.get(), (RequestConfig) this.requestConfigProvider.get(), (Feature) this.featureProvider.get()));
    }
}
