/*
 * Dagger factory that builds a new PaymentSession on each get from four provided values.
 */
package app.spay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderInteractorProvider implements Factory {
    public final Provider configProvider;
    public final HeaderBindingFactory repositoryProvider;
    public final Provider analyticsProvider;
    public final AnalyticsInteractorFactory contextProvider;

    public OrderInteractorProvider(HeaderBindingFactory repositoryProvider, Provider configProvider, Provider analyticsProvider, AnalyticsInteractorFactory contextProvider) {
        this.repositoryProvider = repositoryProvider;
        this.configProvider = configProvider;
        this.analyticsProvider = analyticsProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // Arguments follow the session constructor's order: header binding from
        // repositoryProvider, mapper from configProvider, event channel from analyticsProvider and
        // analytics interactor from contextProvider. A cast throws ClassCastException if a
        // provider supplies another type, and a null session is rejected.
        return (PaymentSession) Preconditions.checkNotNullFromProvides(new PaymentSession(
                (IncludedHeaderBinding2) repositoryProvider.get(),
                (PaymentDataMapper) configProvider.get(),
                (EventChannel) analyticsProvider.get(),
                (AnalyticsInteractor) contextProvider.get()));
    }
}
