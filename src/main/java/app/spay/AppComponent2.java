package app.spay;

import android.content.Context;

import coil.ImageLoader;

/**
 * Wires the SDK dependency graph. Providers stored as fields serve the accessor methods below.
 * Locals are used only while wiring.
 */
public final class AppComponent2 implements ResultCallback {
    public final AppComponent2 self = this;
    public final Context context;
    public final SdkCallbacks callbacks;
    public final SessionDependencies sessionDependencies;
    public final g9.a_2 serviceProvider;
    public final c8.d_2 contextProvider;
    public final g9.a_2 deviceProvider;
    public final g9.a_2 headersProvider;
    public final g9.a_2 environmentProvider;
    public final g9.a_2 eventLoggerProvider;
    public final g9.a_2 preferencesStoreProvider;
    public final PreferencesRepositoryFactory preferencesRepositoryFactory;
    public final SessionManagerFactory sessionManagerFactory;
    public final g9.a_2 sessionInterceptorProvider;
    public final g9.a_2 clientBuilderProvider;
    public final g9.a_2 requestConfigProvider;
    public final g9.a_2 networkSettingsProvider;
    public final g9.a_2 imageLoaderProvider;
    public final MapperFactory mapperFactory;
    public final MainViewModelFactory mainViewModelFactory;
    public final ScreenViewModelFactory screenViewModelFactory;
    public final g9.a_2 resourceProviderProvider;
    public final CallbacksFactory callbacksFactory;

    public AppComponent2(HostModule hostModule, SessionDependencies sessionDependencies, NetworkModule networkModule,
            SdkCallbacks callbacks, Context context) {
        this.context = context;
        this.callbacks = callbacks;
        this.sessionDependencies = sessionDependencies;
        // Order matters: each factory takes providers already built above it. Moving a line above
        // its inputs breaks compilation, because final fields and locals cannot be read before
        // assignment.
        serviceProvider = c8.c_2.e(new ServiceProvider());
        contextProvider = c8.e_2.a(context);
        deviceProvider = c8.c_2.e(new DeviceFactory(contextProvider));
        headersProvider = c8.c_2.e(new HeadersFactory());
        // StringResolverFactory reaches only the client builder and is not kept as a field.
        StringResolverFactory stringResolverFactory = new StringResolverFactory(contextProvider);
        environmentProvider = c8.c_2.e(new SdkEnvironmentFactory());
        // hostModule enters the graph only through HostSettingsFactory, which feeds the event
        // logger.
        g9.a_2 hostSettingsProvider = c8.c_2.e(new HostSettingsFactory(hostModule));
        eventLoggerProvider = c8.c_2.e(new EventLoggerFactory(hostSettingsProvider));
        preferencesStoreProvider = c8.c_2.e(new PreferencesStoreFactory(contextProvider));
        preferencesRepositoryFactory = new PreferencesRepositoryFactory(preferencesStoreProvider);
        // The same SessionManagerFactory instance feeds the session interceptor and
        // MainViewModelFactory.
        sessionManagerFactory = new SessionManagerFactory(contextProvider, environmentProvider, eventLoggerProvider,
                preferencesRepositoryFactory);
        sessionInterceptorProvider = c8.c_2.e(new SessionInterceptorFactory(deviceProvider, sessionManagerFactory));
        g9.a_2 cacheProvider = c8.c_2.e(new CacheFactory());
        // The client builder combines string resolution, the session interceptor, event logging,
        // cache and preferences.
        clientBuilderProvider = c8.c_2.e(new ClientBuilderFactory(stringResolverFactory, sessionInterceptorProvider,
                eventLoggerProvider, cacheProvider, preferencesRepositoryFactory));
        ClientSettingsFactory clientSettingsFactory = new ClientSettingsFactory();
        ClientFactory clientFactory = new ClientFactory(clientBuilderProvider, clientSettingsFactory);
        requestConfigProvider = c8.c_2.e(new RequestConfigFactory(headersProvider, serviceProvider));
        g9.a_2 converterProvider = c8.c_2.e(new ConverterFactory());
        networkSettingsProvider = c8.c_2.e(new NetworkSettingsFactory(clientFactory, requestConfigProvider, converterProvider));
        // This network provider feeds the image loader, the remote data source and the payment
        // data source.
        g9.a_2 networkProvider = c8.c_2.e(new NetworkClientFactory(networkModule, networkSettingsProvider));
        imageLoaderProvider = c8.c_2.e(new ImageLoaderFactory(contextProvider, networkProvider));
        RemoteDataSourceFactory remoteDataSourceFactory = new RemoteDataSourceFactory(networkProvider);
        RepositoryFactory repositoryFactory = new RepositoryFactory(remoteDataSourceFactory);
        mapperFactory = new MapperFactory();
        // sessionDependencies is both kept as a field and wrapped here for the main view model
        // factory.
        SessionDependenciesFactory sessionDependenciesFactory = new SessionDependenciesFactory(sessionDependencies);
        mainViewModelFactory = new MainViewModelFactory(repositoryFactory, mapperFactory, sessionDependenciesFactory,
                eventLoggerProvider, sessionManagerFactory);
        PaymentDataSourceFactory paymentDataSourceFactory = new PaymentDataSourceFactory(contextProvider, networkProvider);
        DispatcherFactory dispatcherFactory = new DispatcherFactory();
        screenViewModelFactory = new ScreenViewModelFactory(paymentDataSourceFactory, dispatcherFactory);
        // ServiceFactory yields an AndroidResourceProvider for the context and environment.
        resourceProviderProvider = c8.c_2.e(new ServiceFactory(contextProvider, environmentProvider));
        // callbacks is both kept as a field and wrapped for the graph.
        callbacksFactory = new CallbacksFactory(callbacks);
    }

    /**
     * Returns a new holder on each call, around the loader taken from imageLoaderProvider.
     */
    public final ImageLoaderHolder imageLoaderHolder() {
        return new ImageLoaderHolder(context, (ImageLoader) imageLoaderProvider.get());
    }

    /**
     * Builds a new ContentController on each call. Its repository comes from
     * preferencesRepository().
     */
    public final ContentController contentController() {
        Context context = this.context;
        SdkEnvironment environment = (SdkEnvironment) environmentProvider.get();
        EventLogger eventLogger = (EventLogger) eventLoggerProvider.get();
        PreferencesRepository repository = preferencesRepository();
        return (ContentController) c8.j_2.e(new ContentController(context, environment, eventLogger, repository));
    }

    /**
     * Builds a new PreferencesRepository on each call, over the store from
     * preferencesStoreProvider.
     */
    public final PreferencesRepository preferencesRepository() {
        PreferencesStore store = (PreferencesStore) preferencesStoreProvider.get();
        return (PreferencesRepository) c8.j_2.e(new PreferencesRepository(store));
    }
}
