/*
 * Dagger factory that creates a new FraudMonReviewViewModel2 on each get call. It resolves the
 * screen context, the SDK component, the bank card, the action sink and the request config from
 * the providers in that order.
 */
package app.spay;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FraudMonReviewViewModelProvider implements Factory {
    public final ScreenContextProvider screenContextProvider;
    public final Provider sdkComponentProvider;
    public final BankCardProvider bankCardProvider;
    public final Provider sinkProvider;
    public final Provider requestConfigProvider;

    /**
     * The untyped arguments are assigned by position: provider is the SDK component, provider2 the
     * sink and provider3 the request config. Swapping them would surface as a ClassCastException
     * in get.
     */
    public FraudMonReviewViewModelProvider(ScreenContextProvider screenContextProvider, Provider provider, BankCardProvider bankCardProvider, Provider provider2, Provider provider3) {
        this.screenContextProvider = screenContextProvider;
        this.sdkComponentProvider = provider;
        this.bankCardProvider = bankCardProvider;
        this.sinkProvider = provider2;
        this.requestConfigProvider = provider3;
    }

    @Override
    public final Object get() {
        // Unlike the factories built on Preconditions, this one applies no non-null check to the
        // view model it creates.
        return new FraudMonReviewViewModel2((ScreenContext) this.screenContextProvider.get(), (SdkComponent) this.sdkComponentProvider.get(), (BankCard) this.bankCardProvider.get(), (ActionSink) this.sinkProvider.get(), (RequestConfig) this.requestConfigProvider.get());
    }
}
