/*
 * Builds the payment SDK's object graph from an AppComponent2 that supplies platform-level
 * providers. It wires factories for repositories, use cases, controllers and every screen view
 * model. The constructor runs once and only creates factory and wrapper objects; real dependencies
 * are made later, when a provider's get() is called. Providers wrapped in DoubleCheck hold one
 * instance per AppComponent, while plain factory objects are shared by reference and get no
 * caching here. The view model factories end up in a class-keyed map behind rootProvider, and
 * createPaymentInteractor assembles one PaymentInteractor by hand from the same providers.
 */
package app.spay;

public final class AppComponent {
    /**
     * Kept after construction because createPaymentInteractor reads its providers, its sdkModule
     * and screenRouter() on every call, not only during wiring.
     */
    public final AppComponent2 config;
    /**
     * DoubleCheck makes the first get() create the result collector, and later calls return that
     * same instance. Most view model factories and createPaymentInteractor take it, so they all
     * share one collector per component.
     */
    public final javax.inject.Provider resultCollectorProvider;
    /**
     * Cached order repository built from the cached API client and the HTTP client provider. The
     * many factories that receive this provider all get the same repository instance.
     */
    public final javax.inject.Provider orderRepositoryProvider;
    /**
     * Cached payment repository. Besides this field, only PaymentStateHolderFactory and
     * createPaymentInteractor use it.
     */
    public final javax.inject.Provider paymentRepositoryProvider;
    /**
     * Cached event channel built from the result collector, SDK component and screen router. It
     * reaches nearly every use case, controller and view model factory, and
     * navigationEventsProvider is derived from it.
     */
    public final javax.inject.Provider eventChannelProvider;
    /**
     * Cached navigation events source built on the event channel. Only MainViewModelFactory and
     * BonusesControllerFactory receive it.
     */
    public final javax.inject.Provider navigationEventsProvider;
    /**
     * Cached resource manager built from the context provider. MainViewModelFactory,
     * PaymentInteractorFactory and createPaymentInteractor share it.
     */
    public final javax.inject.Provider resourceManagerProvider;
    /**
     * Cached ViewModelFactoryFactory built over the map of all 31 view model factories. Screen
     * view models are reached through this field, keyed by their ViewModel class.
     */
    public final javax.inject.Provider rootProvider;

    /**
     * Order matters here. Each local factory must be built before it is passed on, and each this.*
     * provider field is assigned before any later line reads it. Moving an assignment below its
     * first reader breaks the wiring.
     */
    public AppComponent(AppComponent2 appComponent2) {
        this.config = appComponent2;
        // Built first because ResultCollectorFactory takes no inputs, and EventChannelFactory and
        // many later factories read this field.
        this.resultCollectorProvider = dagger.internal.DoubleCheck.provider(new ResultCollectorFactory());

        // Not wrapped in DoubleCheck, so it adds no caching of its own. The same object is passed
        // to ApiClientFactory, MainViewModelFactory and CheckoutViewModelFactory.
        ContextFactory contextFactory = new ContextFactory(appComponent2.contextProvider);
        // The cached API client stays local. Only OrderRepositoryFactory receives it.
        javax.inject.Provider apiClientProvider = dagger.internal.DoubleCheck.provider(new ApiClientFactory(contextFactory, appComponent2.apiServiceFactory));
        // Assigned before orderServiceProvider and the use case factories read
        // this.orderRepositoryProvider.
        this.orderRepositoryProvider = dagger.internal.DoubleCheck.provider(new OrderRepositoryFactory(apiClientProvider,
                appComponent2.httpClientProvider));
        // Cached order service that depends only on the order repository. The order data source
        // and MainViewModelFactory use it.
        javax.inject.Provider orderServiceProvider = dagger.internal.DoubleCheck.provider(new OrderServiceFactory(this.orderRepositoryProvider));
        // Cached order data source. MainViewModelFactory and LinksUseCaseFactory share it, so the
        // main, offer and agreement screens see one instance.
        javax.inject.Provider orderDataSourceProvider = dagger.internal.DoubleCheck.provider(new OrderDataSourceFactory(orderServiceProvider,
                appComponent2.deviceInfoProvider, appComponent2.settingsProvider));
        // One TimeSourceFactory object is passed both to the payment repository and to
        // PaymentToolsViewModelFactory.
        TimeSourceFactory timeSourceFactory = new TimeSourceFactory();

        // Built from the context, the order data source, the time source and settings, all of
        // which must already exist at this point.
        this.paymentRepositoryProvider = dagger.internal.DoubleCheck.provider(new PaymentRepositoryFactory(appComponent2.contextProvider,
                orderDataSourceProvider, timeSourceFactory, appComponent2.settingsProvider));
        // Not wrapped in DoubleCheck, so no state holder is cached here. Whether its many users
        // share one holder depends on PaymentStateHolderFactory itself. It goes to most use case
        // factories, PaymentInteractorFactory and OffersRepositoryFactory, while
        // createPaymentInteractor builds its own DefaultPaymentStateHolder instead.
        PaymentStateHolderFactory paymentStateHolderFactory = new PaymentStateHolderFactory(
                this.paymentRepositoryProvider, appComponent2.sdkComponentProvider, appComponent2.settingsProvider,
                appComponent2.screenRouterFactory, appComponent2.cryptoFactory);
        // Comes after resultCollectorProvider because it takes that field. It must be assigned
        // before the many factories below that read this.eventChannelProvider.
        this.eventChannelProvider = dagger.internal.DoubleCheck.provider(new EventChannelFactory(this.resultCollectorProvider,
                appComponent2.sdkComponentProvider, appComponent2.screenRouterFactory));

        // Only MainViewModelFactory uses this start payment use case.
        StartPaymentUseCaseFactory startPaymentUseCaseFactory = new StartPaymentUseCaseFactory(
                paymentStateHolderFactory, appComponent2.apiServiceFactory, this.eventChannelProvider,
                appComponent2.sdkComponentProvider, appComponent2.settingsProvider, this.orderRepositoryProvider);
        // One RetryPolicyFactory object is shared by the check status and confirm payment use
        // cases.
        RetryPolicyFactory retryPolicyFactory = new RetryPolicyFactory();
        CheckStatusUseCaseFactory checkStatusUseCaseFactory = new CheckStatusUseCaseFactory(
                paymentStateHolderFactory, this.eventChannelProvider, retryPolicyFactory,
                appComponent2.settingsProvider);
        CancelPaymentUseCaseFactory cancelPaymentUseCaseFactory = new CancelPaymentUseCaseFactory(
                paymentStateHolderFactory, this.eventChannelProvider, appComponent2.settingsProvider);
        ConfirmPaymentUseCaseFactory confirmPaymentUseCaseFactory = new ConfirmPaymentUseCaseFactory(
                paymentStateHolderFactory, this.eventChannelProvider, appComponent2.sdkComponentProvider,
                this.resultCollectorProvider, appComponent2.settingsProvider, retryPolicyFactory);
        // Saved cards and user preferences both read from preferencesFactory.
        // userPreferencesUseCaseFactory also goes to CheckoutViewModelFactory.
        SavedCardsUseCaseFactory savedCardsUseCaseFactory = new SavedCardsUseCaseFactory(
                appComponent2.preferencesFactory, this.resultCollectorProvider, this.eventChannelProvider,
                appComponent2.screenRouterFactory);
        UserPreferencesUseCaseFactory userPreferencesUseCaseFactory = new UserPreferencesUseCaseFactory(
                appComponent2.preferencesFactory, appComponent2.sdkComponentProvider);
        MerchantInfoUseCaseFactory merchantInfoUseCaseFactory = new MerchantInfoUseCaseFactory(
                appComponent2.sdkComponentProvider);
        // The bank list use case is used both by PaymentMethodsUseCaseFactory and by
        // BankAppsControllerFactory.
        BankListUseCaseFactory bankListUseCaseFactory = new BankListUseCaseFactory(paymentStateHolderFactory,
                appComponent2.sdkComponentProvider);
        BonusesUseCaseFactory bonusesUseCaseFactory = new BonusesUseCaseFactory(paymentStateHolderFactory,
                appComponent2.sdkComponentProvider);
        PromoUseCaseFactory promoUseCaseFactory = new PromoUseCaseFactory(paymentStateHolderFactory,
                appComponent2.sdkComponentProvider);
        PartsPaymentUseCaseFactory partsPaymentUseCaseFactory = new PartsPaymentUseCaseFactory(
                paymentStateHolderFactory, this.eventChannelProvider, appComponent2.settingsProvider);
        // Cached payment status repository. The payment methods use case and the payment, bank app
        // redirect, BNPL and PaymentViewModel2 screens all receive this same instance.
        javax.inject.Provider paymentStatusRepositoryProvider = dagger.internal.DoubleCheck.provider(new PaymentStatusRepositoryFactory(
                appComponent2.settingsProvider, appComponent2.sdkComponentProvider, this.resultCollectorProvider,
                appComponent2.dispatcherProvider));
        // Aggregates the bank list, bonuses, promo and parts payment use cases along with the
        // status repository. Only MainViewModelFactory uses it.
        PaymentMethodsUseCaseFactory paymentMethodsUseCaseFactory = new PaymentMethodsUseCaseFactory(
                bankListUseCaseFactory, bonusesUseCaseFactory, promoUseCaseFactory, partsPaymentUseCaseFactory,
                appComponent2.sdkComponentProvider, this.resultCollectorProvider, paymentStatusRepositoryProvider,
                appComponent2.dispatcherProvider);

        // Placed after eventChannelProvider is assigned, since it reads that field.
        this.navigationEventsProvider = dagger.internal.DoubleCheck.provider(new NavigationEventsFactory(this.eventChannelProvider));
        AuthUseCaseFactory authUseCaseFactory = new AuthUseCaseFactory(paymentStateHolderFactory,
                this.eventChannelProvider, appComponent2.sessionStorageProvider, appComponent2.authRepositoryProvider);
        OrderUseCaseFactory orderUseCaseFactory = new OrderUseCaseFactory(paymentStateHolderFactory);
        ErrorHandlerFactory errorHandlerFactory = new ErrorHandlerFactory(this.eventChannelProvider);
        // Assigned before MainViewModelFactory and PaymentInteractorFactory read
        // this.resourceManagerProvider.
        this.resourceManagerProvider = dagger.internal.DoubleCheck.provider(new ResourceManagerFactory(appComponent2.contextProvider));
        PaymentFlowHandlerFactory paymentFlowHandlerFactory = new PaymentFlowHandlerFactory(
                paymentStateHolderFactory, appComponent2.apiServiceFactory, this.eventChannelProvider,
                appComponent2.settingsProvider, this.orderRepositoryProvider);
        // The cards use case goes to both MainViewModelFactory and PaymentToolsViewModelFactory.
        CardsUseCaseFactory cardsUseCaseFactory = new CardsUseCaseFactory(paymentStateHolderFactory,
                this.eventChannelProvider);
        OtpUseCaseFactory otpUseCaseFactory = new OtpUseCaseFactory(paymentStateHolderFactory,
                this.eventChannelProvider);
        // MainViewModelFactory and CheckoutViewModelFactory share this ClipboardFactory object.
        ClipboardFactory clipboardFactory = new ClipboardFactory(appComponent2.contextProvider);

        // Arguments must follow MainViewModelFactory's constructor order. Many are javax.inject.Provider, so a
        // swap still compiles and only fails at a cast when get() runs.
        MainViewModelFactory mainViewModelFactory = new MainViewModelFactory(this.resultCollectorProvider,
                appComponent2.sdkComponentProvider, startPaymentUseCaseFactory, checkStatusUseCaseFactory,
                cancelPaymentUseCaseFactory, confirmPaymentUseCaseFactory, savedCardsUseCaseFactory,
                userPreferencesUseCaseFactory, merchantInfoUseCaseFactory, paymentMethodsUseCaseFactory,
                appComponent2.settingsProvider, this.navigationEventsProvider, this.eventChannelProvider,
                authUseCaseFactory, appComponent2.sessionStorageProvider, orderUseCaseFactory,
                this.orderRepositoryProvider, contextFactory, appComponent2.screenRouterFactory, orderServiceProvider,
                orderDataSourceProvider, errorHandlerFactory, appComponent2.dispatcherProvider,
                this.resourceManagerProvider, paymentFlowHandlerFactory, cardsUseCaseFactory, otpUseCaseFactory,
                appComponent2.appInfoProvider, clipboardFactory);
        SplashViewModelFactory splashViewModelFactory = new SplashViewModelFactory(appComponent2.screenRouterFactory,
                appComponent2.sdkComponentProvider, this.eventChannelProvider, this.resultCollectorProvider);
        // LinksUseCaseFactory draws on the cached order data source and is shared by the offer and
        // agreement view model factories.
        LinksUseCaseFactory linksUseCaseFactory = new LinksUseCaseFactory(orderDataSourceProvider,
                appComponent2.sdkComponentProvider);
        OfferViewModelFactory offerViewModelFactory = new OfferViewModelFactory(appComponent2.screenRouterFactory,
                appComponent2.sdkComponentProvider, this.resultCollectorProvider, this.eventChannelProvider,
                appComponent2.settingsProvider, linksUseCaseFactory);
        AgreementViewModelFactory agreementViewModelFactory = new AgreementViewModelFactory(
                appComponent2.screenRouterFactory, appComponent2.sdkComponentProvider, this.resultCollectorProvider,
                this.eventChannelProvider, appComponent2.settingsProvider, appComponent2.sessionStorageProvider,
                linksUseCaseFactory);
        // Cached timer. PaymentViewModelFactory and BankAppsControllerFactory therefore get the
        // same timer instance.
        javax.inject.Provider timerProvider = dagger.internal.DoubleCheck.provider(new TimerFactory(this.resultCollectorProvider,
                appComponent2.settingsProvider));
        PaymentViewModelFactory paymentViewModelFactory = new PaymentViewModelFactory(
                appComponent2.screenRouterFactory, appComponent2.sdkComponentProvider, appComponent2.settingsProvider,
                this.resultCollectorProvider, this.eventChannelProvider, appComponent2.sessionStorageProvider,
                paymentStatusRepositoryProvider, this.orderRepositoryProvider, timerProvider);
        CardsViewModelFactory cardsViewModelFactory = new CardsViewModelFactory(appComponent2.screenRouterFactory,
                appComponent2.sdkComponentProvider, this.resultCollectorProvider, this.eventChannelProvider,
                appComponent2.settingsProvider);
        BankSelectionViewModelFactory bankSelectionViewModelFactory = new BankSelectionViewModelFactory(
                appComponent2.screenRouterFactory, appComponent2.sdkComponentProvider, this.resultCollectorProvider,
                this.eventChannelProvider);
        ErrorViewModelFactory errorViewModelFactory = new ErrorViewModelFactory(appComponent2.screenRouterFactory,
                appComponent2.sdkComponentProvider, this.eventChannelProvider, this.resultCollectorProvider);
        LoadingViewModelFactory loadingViewModelFactory = new LoadingViewModelFactory(
                appComponent2.screenRouterFactory, appComponent2.sdkComponentProvider, this.eventChannelProvider,
                this.resultCollectorProvider);
        ConfirmationViewModelFactory confirmationViewModelFactory = new ConfirmationViewModelFactory(
                appComponent2.screenRouterFactory, appComponent2.sdkComponentProvider, this.eventChannelProvider,
                this.resultCollectorProvider);
        OrderInfoViewModelFactory orderInfoViewModelFactory = new OrderInfoViewModelFactory(
                appComponent2.screenRouterFactory, appComponent2.sdkComponentProvider, this.eventChannelProvider,
                this.orderRepositoryProvider);
        PartsPaymentViewModelFactory partsPaymentViewModelFactory = new PartsPaymentViewModelFactory(
                appComponent2.screenRouterFactory, appComponent2.sdkComponentProvider, this.resultCollectorProvider,
                this.eventChannelProvider, appComponent2.settingsProvider);
        // The stats collector is built from the context provider and is used only by the feedback
        // screen.
        StatsCollectorFactory statsCollectorFactory = new StatsCollectorFactory(appComponent2.contextProvider);
        FeedbackViewModelFactory feedbackViewModelFactory = new FeedbackViewModelFactory(
                appComponent2.screenRouterFactory, appComponent2.sdkComponentProvider, this.eventChannelProvider,
                this.resultCollectorProvider, statsCollectorFactory);
        ShareIntentFactory shareIntentFactory = new ShareIntentFactory(appComponent2.sdkComponentProvider);
        ShareViewModelFactory shareViewModelFactory = new ShareViewModelFactory(appComponent2.screenRouterFactory,
                appComponent2.sdkComponentProvider, shareIntentFactory, this.eventChannelProvider);
        // Takes the same eight inputs, in the same order, that createPaymentInteractor passes to
        // PaymentInteractor, but through unwrapped factories. Checkout, OTP, processing, payment
        // result, blocked, retry, bank app redirect and BNPL view model factories receive it.
        PaymentInteractorFactory paymentInteractorFactory = new PaymentInteractorFactory(
                appComponent2.sdkComponentProvider, this.resultCollectorProvider, appComponent2.settingsProvider,
                appComponent2.sessionStorageProvider, appComponent2.authRepositoryProvider,
                this.resourceManagerProvider, appComponent2.screenRouterFactory, paymentStateHolderFactory);
        BankAppsUseCaseFactory bankAppsUseCaseFactory = new BankAppsUseCaseFactory(paymentStateHolderFactory);
        // Combines the bank list and bank apps use cases with the event channel, settings, the
        // shared timer and the result collector. Only CheckoutViewModelFactory uses it.
        BankAppsControllerFactory bankAppsControllerFactory = new BankAppsControllerFactory(bankListUseCaseFactory,
                this.eventChannelProvider, appComponent2.sdkComponentProvider, bankAppsUseCaseFactory,
                appComponent2.settingsProvider, timerProvider, this.resultCollectorProvider);
        // This is the only place featureFlagsFactory is wired in.
        BonusesControllerFactory bonusesControllerFactory = new BonusesControllerFactory(
                appComponent2.sdkComponentProvider, appComponent2.screenRouterFactory, this.navigationEventsProvider,
                appComponent2.sessionStorageProvider, this.eventChannelProvider, this.orderRepositoryProvider,
                appComponent2.featureFlagsFactory);
        // The session checker depends only on session storage and the screen router, and is used
        // by CheckoutViewModelFactory.
        SessionCheckerFactory sessionCheckerFactory = new SessionCheckerFactory(appComponent2.sessionStorageProvider,
                appComponent2.screenRouterFactory);
        // The card selection use case is shared by the checkout and payment tools view model
        // factories.
        CardSelectionUseCaseFactory cardSelectionUseCaseFactory = new CardSelectionUseCaseFactory(
                paymentStateHolderFactory, this.eventChannelProvider);
        // Checkout is the only screen that also takes localeFactory, the bank apps and bonuses
        // controllers and the session checker.
        CheckoutViewModelFactory checkoutViewModelFactory = new CheckoutViewModelFactory(this.resultCollectorProvider,
                appComponent2.sdkComponentProvider, this.eventChannelProvider, appComponent2.screenRouterFactory,
                paymentInteractorFactory, appComponent2.sessionStorageProvider, bankAppsControllerFactory,
                bonusesControllerFactory, sessionCheckerFactory, cardSelectionUseCaseFactory, contextFactory,
                clipboardFactory, userPreferencesUseCaseFactory, appComponent2.settingsProvider,
                appComponent2.dispatcherProvider, this.orderRepositoryProvider, appComponent2.localeFactory);
        LimitsUseCaseFactory limitsUseCaseFactory = new LimitsUseCaseFactory(paymentStateHolderFactory,
                this.eventChannelProvider);
        PaymentToolsUseCaseFactory paymentToolsUseCaseFactory = new PaymentToolsUseCaseFactory(
                paymentStateHolderFactory, this.eventChannelProvider);
        // Receives the limits, card selection, cards and payment tools use cases plus the shared
        // time source.
        PaymentToolsViewModelFactory paymentToolsViewModelFactory = new PaymentToolsViewModelFactory(
                appComponent2.screenRouterFactory, appComponent2.sdkComponentProvider, this.eventChannelProvider,
                this.resultCollectorProvider, limitsUseCaseFactory, cardSelectionUseCaseFactory, cardsUseCaseFactory,
                paymentToolsUseCaseFactory, timeSourceFactory);
        // OffersRepositoryFactory is used only by OffersViewModelFactory.
        OffersRepositoryFactory offersRepositoryFactory = new OffersRepositoryFactory(paymentStateHolderFactory,
                this.resultCollectorProvider, this.eventChannelProvider, appComponent2.sdkComponentProvider);
        OffersViewModelFactory offersViewModelFactory = new OffersViewModelFactory(appComponent2.screenRouterFactory,
                appComponent2.sdkComponentProvider, this.eventChannelProvider, this.resultCollectorProvider,
                appComponent2.sessionStorageProvider, offersRepositoryFactory, appComponent2.authRepositoryProvider,
                this.orderRepositoryProvider);
        WebViewViewModelFactory webViewViewModelFactory = new WebViewViewModelFactory(
                appComponent2.sdkComponentProvider, this.eventChannelProvider, appComponent2.screenRouterFactory);
        OtpViewModelFactory otpViewModelFactory = new OtpViewModelFactory(appComponent2.screenRouterFactory,
                appComponent2.sdkComponentProvider, paymentInteractorFactory, this.eventChannelProvider,
                this.resultCollectorProvider);
        ProcessingViewModelFactory processingViewModelFactory = new ProcessingViewModelFactory(
                appComponent2.screenRouterFactory, appComponent2.sdkComponentProvider, paymentInteractorFactory,
                this.eventChannelProvider, this.resultCollectorProvider, appComponent2.settingsProvider,
                appComponent2.sessionStorageProvider);
        PaymentResultViewModelFactory paymentResultViewModelFactory = new PaymentResultViewModelFactory(
                appComponent2.screenRouterFactory, appComponent2.sdkComponentProvider, paymentInteractorFactory,
                this.eventChannelProvider, this.resultCollectorProvider);
        BlockedViewModelFactory blockedViewModelFactory = new BlockedViewModelFactory(
                appComponent2.screenRouterFactory, appComponent2.sdkComponentProvider, paymentInteractorFactory,
                this.eventChannelProvider, this.resultCollectorProvider);
        RetryViewModelFactory retryViewModelFactory = new RetryViewModelFactory(appComponent2.screenRouterFactory,
                appComponent2.sdkComponentProvider, paymentInteractorFactory, this.eventChannelProvider,
                this.resultCollectorProvider);
        BankAppRedirectViewModelFactory bankAppRedirectViewModelFactory = new BankAppRedirectViewModelFactory(
                appComponent2.screenRouterFactory, appComponent2.sdkComponentProvider, paymentInteractorFactory,
                this.eventChannelProvider, this.resultCollectorProvider, paymentStatusRepositoryProvider);
        BnplViewModelFactory bnplViewModelFactory = new BnplViewModelFactory(appComponent2.screenRouterFactory,
                appComponent2.sdkComponentProvider, paymentInteractorFactory, this.eventChannelProvider,
                this.resultCollectorProvider, paymentStatusRepositoryProvider, this.orderRepositoryProvider,
                appComponent2.settingsProvider);
        PaymentViewModel2Factory paymentViewModel2Factory = new PaymentViewModel2Factory(
                appComponent2.screenRouterFactory, appComponent2.sdkComponentProvider, this.eventChannelProvider,
                paymentStatusRepositoryProvider, appComponent2.settingsProvider, this.resultCollectorProvider,
                this.orderRepositoryProvider);
        ProfileViewModelFactory profileViewModelFactory = new ProfileViewModelFactory(
                appComponent2.screenRouterFactory, appComponent2.sdkComponentProvider, this.eventChannelProvider,
                this.resultCollectorProvider);
        HelpViewModelFactory helpViewModelFactory = new HelpViewModelFactory(appComponent2.screenRouterFactory,
                appComponent2.sdkComponentProvider, this.eventChannelProvider, this.orderRepositoryProvider);
        LanguageViewModelFactory languageViewModelFactory = new LanguageViewModelFactory(
                appComponent2.sdkComponentProvider, this.eventChannelProvider, appComponent2.screenRouterFactory);
        ThemeViewModelFactory themeViewModelFactory = new ThemeViewModelFactory(appComponent2.sdkComponentProvider,
                this.eventChannelProvider, appComponent2.screenRouterFactory);
        // Every view model factory built above is registered in the map that follows, which is
        // sized for its 31 entries. A factory built but not put in the map is never reached
        // through rootProvider.
        SubscriptionViewModelFactory subscriptionViewModelFactory = new SubscriptionViewModelFactory(
                appComponent2.screenRouterFactory, appComponent2.sdkComponentProvider, this.eventChannelProvider,
                this.resultCollectorProvider, appComponent2.sessionStorageProvider);

        // Maps each ViewModel class to the factory that creates it
        dagger.internal.MapProviderFactory viewModelFactories = dagger.internal.MapProviderFactory.builder(31)
                .put(MainViewModel.class, mainViewModelFactory)
                .put(SplashViewModel.class, splashViewModelFactory)
                .put(OfferViewModel.class, offerViewModelFactory)
                .put(AgreementViewModel.class, agreementViewModelFactory)
                .put(PaymentViewModel.class, paymentViewModelFactory)
                .put(CardsViewModel.class, cardsViewModelFactory)
                .put(BankSelectionViewModel.class, bankSelectionViewModelFactory)
                .put(ErrorViewModel.class, errorViewModelFactory)
                .put(LoadingViewModel.class, loadingViewModelFactory)
                .put(ConfirmationViewModel.class, confirmationViewModelFactory)
                .put(OrderInfoViewModel.class, orderInfoViewModelFactory)
                .put(PartsPaymentViewModel.class, partsPaymentViewModelFactory)
                .put(FeedbackViewModel.class, feedbackViewModelFactory)
                .put(ShareViewModel.class, shareViewModelFactory)
                .put(CheckoutViewModel.class, checkoutViewModelFactory)
                .put(PaymentToolsViewModel.class, paymentToolsViewModelFactory)
                .put(OffersViewModel.class, offersViewModelFactory)
                .put(WebViewViewModel.class, webViewViewModelFactory)
                .put(OtpViewModel.class, otpViewModelFactory)
                .put(ProcessingViewModel.class, processingViewModelFactory)
                .put(PaymentResultViewModel.class, paymentResultViewModelFactory)
                .put(BlockedViewModel.class, blockedViewModelFactory)
                .put(RetryViewModel.class, retryViewModelFactory)
                .put(BankAppRedirectViewModel.class, bankAppRedirectViewModelFactory)
                .put(BnplViewModel.class, bnplViewModelFactory)
                .put(PaymentViewModel2.class, paymentViewModel2Factory)
                .put(ProfileViewModel.class, profileViewModelFactory)
                .put(HelpViewModel.class, helpViewModelFactory)
                .put(LanguageViewModel.class, languageViewModelFactory)
                .put(ThemeViewModel.class, themeViewModelFactory)
                .put(SubscriptionViewModel.class, subscriptionViewModelFactory)
                .build();
        // Wrapping the map's consumer in DoubleCheck means one ViewModelFactoryFactory exists per
        // component, while the individual view model factories inside it stay uncached.
        this.rootProvider = dagger.internal.DoubleCheck.provider(new ViewModelFactoryFactory(viewModelFactories));
    }

    /**
     * Call only after the constructor has run. Each call builds a new PaymentInteractor with its
     * own new DefaultPaymentStateHolder, mappers and ErrorMapper, bypassing
     * PaymentInteractorFactory. The cached providers (result collector, resource manager, payment
     * repository) still yield the shared instances.
     */
    public final PaymentInteractor createPaymentInteractor() {
        // The SDK component and settings are each fetched twice. The first pair goes to the
        // interactor and the second to the state holder.
        SdkComponent sdkComponent = (SdkComponent) this.config.sdkComponentProvider.get();
        ResultCollectorLambda resultCollectorLambda = (ResultCollectorLambda) this.resultCollectorProvider.get();
        SdkSettings settings = (SdkSettings) this.config.settingsProvider.get();
        SessionStorage sessionStorage = (SessionStorage) this.config.sessionStorageProvider.get();
        AuthRepository authRepository = (AuthRepository) this.config.authRepositoryProvider.get();
        ResourceManager resourceManager = (ResourceManager) this.resourceManagerProvider.get();
        // screenRouter() is likewise called twice, once for the interactor and once for the state
        // holder.
        ScreenRouter screenRouter = this.config.screenRouter();
        PaymentRepository paymentRepository = (PaymentRepository) this.paymentRepositoryProvider.get();
        SdkComponent sdkComponent2 = (SdkComponent) this.config.sdkComponentProvider.get();
        SdkSettings settings2 = (SdkSettings) this.config.settingsProvider.get();
        ScreenRouter screenRouter2 = this.config.screenRouter();
        SdkModule sdkModule = this.config.sdkModule;
        // Two ResponseMapperImpl instances are made. One goes through dagger.internal.Preconditions.checkNotNullFromProvides and is cast to
        // ResponseMapper, the other is passed unchanged, and the holder takes both.
        ResponseMapper responseMapper = (ResponseMapper) dagger.internal.Preconditions.checkNotNullFromProvides(new ResponseMapperImpl());
        ResponseMapperImpl responseMapperImpl = new ResponseMapperImpl();
        // A fresh ErrorMapper is created on each call; it is not taken from any provider.
        ErrorMapper errorMapper = new ErrorMapper();
        // checkNotNullFromProvides throws NullPointerException on null and otherwise returns its
        // argument, so the cast always receives a non-null holder.
        PaymentStateHolder paymentStateHolder = (PaymentStateHolder) dagger.internal.Preconditions.checkNotNullFromProvides(new DefaultPaymentStateHolder(
                paymentRepository, sdkComponent2, settings2, screenRouter2, responseMapper, responseMapperImpl,
                errorMapper));
        // The same null check guards the returned interactor.
        return (PaymentInteractor) dagger.internal.Preconditions.checkNotNullFromProvides(new PaymentInteractor(sdkComponent, resultCollectorLambda, settings,
                sessionStorage, authRepository, resourceManager, screenRouter, paymentStateHolder));
    }
}
