/*
 * Dagger factory that creates a new ScreenStateViewModel on each get call. It resolves the screen
 * context, the SDK component, the action sink, the request config and the state holder. No
 * non-null check is applied.
 */
package app.spay;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ScreenStateViewModelProvider implements Factory {
    public final ScreenContextProvider screenContextProvider;
    public final Provider sdkComponentProvider;
    public final Provider sinkProvider;
    public final Provider requestConfigProvider;
    public final Provider stateHolderProvider;

    /**
     * The untyped providers are bound by position: provider is the SDK component, provider2 the
     * sink, provider3 the request config and provider4 the state holder.
     */
    public ScreenStateViewModelProvider(ScreenContextProvider screenContextProvider, Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.screenContextProvider = screenContextProvider;
        this.sdkComponentProvider = provider;
        this.sinkProvider = provider2;
        this.requestConfigProvider = provider3;
        this.stateHolderProvider = provider4;
    }

    @Override
    public final Object get() {
        return new ScreenStateViewModel((ScreenContext) this.screenContextProvider.get(), (SdkComponent) this.sdkComponentProvider.get(), (ActionSink) this.sinkProvider.get(), (RequestConfig) this.requestConfigProvider.get(), (StateHolder) this.stateHolderProvider.get());
    }
}
