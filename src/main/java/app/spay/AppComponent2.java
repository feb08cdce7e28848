/*
 * Dependency graph for the SDK. The constructor wires every provider once from the host context,
 * the callbacks, the session dependencies and two modules, and the three accessor methods build
 * objects from those providers on demand. Providers wrapped in DoubleCheck.provider compute their
 * value once and return that same instance for the life of this component, while bare factories
 * are handed on unwrapped. The construction order follows the dependency chain: context and
 * environment first, then logging and preferences, then session handling, the OkHttp builder,
 * network settings and client, and finally repositories and view-model factories.
 */
package app.spay;

import android.content.Context;

import coil.ImageLoader;

public final class AppComponent2 implements ResultCallback {
    public final AppComponent2 self = this;
    public final Context context;
    public final SdkCallbacks callbacks;
    public final SessionDependencies sessionDependencies;
    public final javax.inject.Provider serviceProvider;
    public final dagger.internal.Factory contextProvider;
    public final javax.inject.Provider deviceProvider;
    public final javax.inject.Provider headersProvider;
    public final javax.inject.Provider environmentProvider;
    public final javax.inject.Provider eventLoggerProvider;
    public final javax.inject.Provider preferencesStoreProvider;
    public final PreferencesRepositoryFactory preferencesRepositoryFactory;
    public final SessionManagerFactory sessionManagerFactory;
    public final javax.inject.Provider sessionInterceptorProvider;
    public final javax.inject.Provider clientBuilderProvider;
    public final javax.inject.Provider requestConfigProvider;
    public final javax.inject.Provider networkSettingsProvider;
    public final javax.inject.Provider imageLoaderProvider;
    public final MapperFactory mapperFactory;
    public final MainViewModelFactory mainViewModelFactory;
    public final ScreenViewModelFactory screenViewModelFactory;
    public final javax.inject.Provider resourceProviderProvider;
    public final CallbacksFactory callbacksFactory;

    public AppComponent2(HostModule hostModule, SessionDependencies sessionDependencies, NetworkModule networkModule,
            SdkCallbacks callbacks, Context context) {
        this.context = context;
        this.callbacks = callbacks;
        this.sessionDependencies = sessionDependencies;
        serviceProvider = dagger.internal.DoubleCheck.provider(new ServiceProvider());
        // Wraps the given context in a factory that returns that same instance on every get(), so
        // every context-needing factory below shares it.
        contextProvider = dagger.internal.InstanceFactory.create(context);
        deviceProvider = dagger.internal.DoubleCheck.provider(new DeviceFactory(contextProvider));
        headersProvider = dagger.internal.DoubleCheck.provider(new HeadersFactory());
        // Not memoized: each get() creates a new StringResolver, and this factory is only passed
        // to the client builder factory below.
        StringResolverFactory stringResolverFactory = new StringResolverFactory(contextProvider);
        environmentProvider = dagger.internal.DoubleCheck.provider(new SdkEnvironmentFactory());
        // The host module is reached only through this memoized settings provider, which in turn
        // only feeds the event logger.
        javax.inject.Provider hostSettingsProvider = dagger.internal.DoubleCheck.provider(new HostSettingsFactory(hostModule));
        eventLoggerProvider = dagger.internal.DoubleCheck.provider(new EventLoggerFactory(hostSettingsProvider));
        preferencesStoreProvider = dagger.internal.DoubleCheck.provider(new PreferencesStoreFactory(contextProvider));
        // Not wrapped in DoubleCheck, but the store it reads from is the single memoized
        // preferencesStoreProvider.
        preferencesRepositoryFactory = new PreferencesRepositoryFactory(preferencesStoreProvider);
        // Also left unwrapped; the same factory object is shared by the session interceptor and
        // the main view-model factory.
        sessionManagerFactory = new SessionManagerFactory(contextProvider, environmentProvider, eventLoggerProvider,
                preferencesRepositoryFactory);
        // The memoized session interceptor combines the device provider with the session manager,
        // and it feeds the OkHttp builder below.
        sessionInterceptorProvider = dagger.internal.DoubleCheck.provider(new SessionInterceptorFactory(deviceProvider, sessionManagerFactory));
        javax.inject.Provider cacheProvider = dagger.internal.DoubleCheck.provider(new CacheFactory());
        // The memoized OkHttp builder depends on the string resolver, session interceptor, event
        // logger, cache and preferences, so all of them must exist before this line.
        clientBuilderProvider = dagger.internal.DoubleCheck.provider(new ClientBuilderFactory(stringResolverFactory, sessionInterceptorProvider,
                eventLoggerProvider, cacheProvider, preferencesRepositoryFactory));
        ClientSettingsFactory clientSettingsFactory = new ClientSettingsFactory();
        // Pairs the shared builder with client settings; this factory is only consumed by the
        // network settings provider.
        ClientFactory clientFactory = new ClientFactory(clientBuilderProvider, clientSettingsFactory);
        requestConfigProvider = dagger.internal.DoubleCheck.provider(new RequestConfigFactory(headersProvider, serviceProvider));
        javax.inject.Provider converterProvider = dagger.internal.DoubleCheck.provider(new ConverterFactory());
        // Network settings combine the client, the request config (headers plus service) and the
        // converter, each created above.
        networkSettingsProvider = dagger.internal.DoubleCheck.provider(new NetworkSettingsFactory(clientFactory, requestConfigProvider, converterProvider));
        // One memoized network client is shared by the image loader, the remote data source and
        // the payment data source.
        javax.inject.Provider networkProvider = dagger.internal.DoubleCheck.provider(new NetworkClientFactory(networkModule, networkSettingsProvider));
        imageLoaderProvider = dagger.internal.DoubleCheck.provider(new ImageLoaderFactory(contextProvider, networkProvider));
        RemoteDataSourceFactory remoteDataSourceFactory = new RemoteDataSourceFactory(networkProvider);
        RepositoryFactory repositoryFactory = new RepositoryFactory(remoteDataSourceFactory);
        mapperFactory = new MapperFactory();
        // The session dependencies passed into the constructor are wrapped here so the main
        // view-model factory can receive them as a provider.
        SessionDependenciesFactory sessionDependenciesFactory = new SessionDependenciesFactory(sessionDependencies);
        mainViewModelFactory = new MainViewModelFactory(repositoryFactory, mapperFactory, sessionDependenciesFactory,
                eventLoggerProvider, sessionManagerFactory);
        PaymentDataSourceFactory paymentDataSourceFactory = new PaymentDataSourceFactory(contextProvider, networkProvider);
        DispatcherFactory dispatcherFactory = new DispatcherFactory();
        screenViewModelFactory = new ScreenViewModelFactory(paymentDataSourceFactory, dispatcherFactory);
        // Despite the field name, this memoized ServiceFactory yields an AndroidResourceProvider
        // built from the same context and environment providers.
        resourceProviderProvider = dagger.internal.DoubleCheck.provider(new ServiceFactory(contextProvider, environmentProvider));
        callbacksFactory = new CallbacksFactory(callbacks);
    }

    /**
     * Creates a new holder on each call but reuses the single memoized ImageLoader.
     */
    public final ImageLoaderHolder imageLoaderHolder() {
        return new ImageLoaderHolder(context, (ImageLoader) imageLoaderProvider.get());
    }

    /**
     * Each call builds a new ContentController; the environment and event logger are the shared
     * memoized instances, while the repository comes from preferencesRepository() and is new each
     * time.
     */
    public final ContentController contentController() {
        Context context = this.context;
        SdkEnvironment environment = (SdkEnvironment) environmentProvider.get();
        EventLogger eventLogger = (EventLogger) eventLoggerProvider.get();
        PreferencesRepository repository = preferencesRepository();
        return (ContentController) dagger.internal.Preconditions.checkNotNullFromProvides(new ContentController(context, environment, eventLogger, repository));
    }

    /**
     * Builds a new PreferencesRepository over the shared memoized store on every call, without
     * going through preferencesRepositoryFactory.
     */
    public final PreferencesRepository preferencesRepository() {
        PreferencesStore store = (PreferencesStore) preferencesStoreProvider.get();
        return (PreferencesRepository) dagger.internal.Preconditions.checkNotNullFromProvides(new PreferencesRepository(store));
    }
}
