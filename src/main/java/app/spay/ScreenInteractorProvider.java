/*
 * Dagger factory that creates a new ScreenInteractor on each get, with no null check on the
 * result.
 */
package app.spay;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenInteractorProvider implements Factory {
    public final AnalyticsInteractorFactory stateMachineProvider;
    public final Provider eventChannelProvider;
    public final Provider errorMapperProvider;
    public final Provider flowHandlerProvider;

    public ScreenInteractorProvider(
            AnalyticsInteractorFactory stateMachineProvider,
            Provider eventChannelProvider,
            Provider errorMapperProvider,
            Provider flowHandlerProvider) {

        this.stateMachineProvider = stateMachineProvider;
        this.eventChannelProvider = eventChannelProvider;
        this.errorMapperProvider = errorMapperProvider;
        this.flowHandlerProvider = flowHandlerProvider;
    }

    @Override
    public final Object get() {
        // The argument order matters: analytics interactor from stateMachineProvider, SdkComponent
        // from eventChannelProvider, EventChannel from errorMapperProvider and PaymentDataMapper
        // from flowHandlerProvider. Each cast throws ClassCastException if a provider returns
        // another type.
        return new ScreenInteractor(
                (AnalyticsInteractor) stateMachineProvider.get(),
                (SdkComponent) eventChannelProvider.get(),
                (EventChannel) errorMapperProvider.get(),
                (PaymentDataMapper) flowHandlerProvider.get());
    }
}
