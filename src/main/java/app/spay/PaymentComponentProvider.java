/*
 * Dagger factory that builds a new OtpTimerViewModel on each get from five provided dependencies,
 * with no null check on the result.
 */
package app.spay;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentComponentProvider implements Factory {
    public final Provider configProvider;
    public final AnalyticsInteractorFactory bnplFlowProvider;
    public final Provider merchantProvider;
    public final Provider networkProvider;
    public final Provider storageProvider;

    public PaymentComponentProvider(AnalyticsInteractorFactory bnplFlowProvider, Provider configProvider, Provider merchantProvider, Provider networkProvider, Provider storageProvider) {
        this.bnplFlowProvider = bnplFlowProvider;
        this.configProvider = configProvider;
        this.merchantProvider = merchantProvider;
        this.networkProvider = networkProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public final Object get() {
        // The casts fix what each provider must yield: configProvider the SdkComponent,
        // merchantProvider the PaymentDataMapper and networkProvider the EventChannel. The
        // argument order must stay analytics, component, mapper, channel, storage.
        return new OtpTimerViewModel(
                (AnalyticsInteractor) bnplFlowProvider.get(),
                (SdkComponent) configProvider.get(),
                (PaymentDataMapper) merchantProvider.get(),
                (EventChannel) networkProvider.get(),
                (PreferencesStorage) storageProvider.get());
    }
}
