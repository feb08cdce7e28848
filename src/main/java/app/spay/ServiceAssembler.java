/*
 * Dagger factory that creates a new ScenarioUtils on each get from five providers: router, SDK
 * component, state store, event channel and scenario repository.
 */
package app.spay;

public final class ServiceAssembler implements dagger.internal.Factory {
    public final ScreenRouterProvider appConfig;
    public final javax.inject.Provider clientProvider;
    public final javax.inject.Provider storeProvider;
    public final javax.inject.Provider sessionProvider;
    public final javax.inject.Provider repositoryProvider;

    public ServiceAssembler(ScreenRouterProvider appConfig, javax.inject.Provider clientProvider, javax.inject.Provider storeProvider, javax.inject.Provider sessionProvider, javax.inject.Provider repositoryProvider) {
        this.appConfig = appConfig;
        this.clientProvider = clientProvider;
        this.storeProvider = storeProvider;
        this.sessionProvider = sessionProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ScenarioUtils get() {
        // The state store comes before the event channel here, and the order must match the
        // ScenarioUtils constructor. Each provider result is cast, so a wrong binding fails with
        // ClassCastException.
        return new ScenarioUtils((ScreenRouter) this.appConfig.get(),
                (SdkComponent) this.clientProvider.get(),
                (StateStore) this.storeProvider.get(),
                (EventChannel) this.sessionProvider.get(),
                (ScenarioRepository) this.repositoryProvider.get()
        );
    }
}
