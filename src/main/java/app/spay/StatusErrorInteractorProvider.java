/*
 * Dagger factory that creates a new StatusErrorInteractor on each get call from the screen
 * context, the SDK component and the action sink. It performs no null check.
 */
package app.spay;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StatusErrorInteractorProvider implements Factory {
    public final ScreenContextProvider screenContextProvider;
    public final Provider sdkComponentProvider;
    public final Provider sinkProvider;

    /**
     * The screen context is the last constructor parameter, while provider is the SDK component
     * and provider2 the sink. The constructor order differs from the order that get passes them to
     * StatusErrorInteractor.
     */
    public StatusErrorInteractorProvider(Provider provider, Provider provider2, ScreenContextProvider screenContextProvider) {
        this.screenContextProvider = screenContextProvider;
        this.sdkComponentProvider = provider;
        this.sinkProvider = provider2;
    }

    @Override
    public final Object get() {
        return new StatusErrorInteractor((ScreenContext) this.screenContextProvider.get(), (SdkComponent) this.sdkComponentProvider.get(), (ActionSink) this.sinkProvider.get());
    }
}
