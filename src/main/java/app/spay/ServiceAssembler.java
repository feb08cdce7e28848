package app.spay;

public final class ServiceAssembler implements c8.d_2 {
    public final ScreenRouterProvider appConfig;
    public final g9.a_2 clientProvider;
    public final g9.a_2 storeProvider;
    public final g9.a_2 sessionProvider;
    public final g9.a_2 repositoryProvider;

    public ServiceAssembler(ScreenRouterProvider appConfig, g9.a_2 clientProvider, g9.a_2 storeProvider, g9.a_2 sessionProvider, g9.a_2 repositoryProvider) {
        this.appConfig = appConfig;
        this.clientProvider = clientProvider;
        this.storeProvider = storeProvider;
        this.sessionProvider = sessionProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ScenarioUtils get() {
        // The argument order must match ScenarioUtils: router, component, state store, event
        // channel, repository. appConfig supplies the ScreenRouter and clientProvider the
        // SdkComponent, whatever their names suggest.
        return new ScenarioUtils((ScreenRouter) this.appConfig.get(),
                (SdkComponent) this.clientProvider.get(),
                (StateStore) this.storeProvider.get(),
                (EventChannel) this.sessionProvider.get(),
                (ScenarioRepository) this.repositoryProvider.get()
        );
    }
}
