/*
 * Dagger factory for PaymentViewModel. It keeps twenty-nine providers, one per constructor
 * argument, and on every get call it asks each provider for its value in argument order. It casts
 * each result and passes them all to a new PaymentViewModel. Whether those dependencies are new
 * objects or shared ones is decided by each provider, not here.
 */
package app.spay;

public final class ViewModelProvider implements dagger.internal.Factory {
   /**
    * A raw javax.inject.Provider field carries no type, so the cast in get is the only check of
    * what it returns.
    */
   public final javax.inject.Provider screenState;
   public final javax.inject.Provider sdkComponent;
   /**
    * Supplies the StatusCollector that get passes as the third argument.
    */
   public final StatusCollectorProvider paymentRepository;
   public final SessionStoreProvider sessionStore;
   /**
    * Supplies the PaymentRetryState passed fifth.
    */
   public final PaymentRetryStateProvider stateMachine;
   public final HtmlPageProvider htmlPage;
   /**
    * Supplies the PaymentSession passed seventh.
    */
   public final PaymentSessionProvider orderInteractor;
   public final ReviewActionProvider reviewAction;
   public final SdkComponentHolderProvider sdkComponentHolder;
   /**
    * Supplies the OrderScreenFlowHandler passed tenth.
    */
   public final OrderScreenFlowHandlerProvider screenModel;
   /**
    * Supplies the PaymentConfig passed eleventh.
    */
   public final javax.inject.Provider paymentConfig;
   public final javax.inject.Provider flagHolder;
   public final javax.inject.Provider eventChannel;
   /**
    * Supplies the CardsRepository passed fourteenth.
    */
   public final CardsRepositoryProvider bonusesViewModel;
   public final javax.inject.Provider configStore;
   public final NullEventHandlerProvider nullEventHandler;
   public final javax.inject.Provider appConfig;
   public final StringResolverProvider stringResolver;
   public final PaymentInteractorProvider paymentInteractor;
   /**
    * Supplies the SslConfig passed twentieth.
    */
   public final javax.inject.Provider sslConfig;
   public final javax.inject.Provider paymentFlowHolder;
   public final UuidRequestSenderProvider uuidRequestSender;
   /**
    * Supplies the Feature passed twenty-third.
    */
   public final javax.inject.Provider featureProvider;
   public final javax.inject.Provider appTokenProvider;
   /**
    * Supplies the BindingViewModel passed twenty-fifth.
    */
   public final BindingViewModelProvider verificationViewModel;
   public final TransactionRepositoryProvider transactionRepository;
   public final BindingRepositoryProvider bindingRepository;
   /**
    * Supplies the SecureStorage passed twenty-eighth.
    */
   public final javax.inject.Provider secureStorage;
   /**
    * Supplies the AppLabelResolver passed last, as the twenty-ninth argument.
    */
   public final AppLabelResolverProvider contextProvider;

   /**
    * Many neighbouring parameters share the type javax.inject.Provider, so two of them can be swapped without a
    * compile error. Such a swap fails only at the casts in get.
    */
   public ViewModelProvider(javax.inject.Provider screenState, javax.inject.Provider sdkComponent, StatusCollectorProvider paymentRepository, SessionStoreProvider sessionStore, PaymentRetryStateProvider stateMachine, HtmlPageProvider htmlPage, PaymentSessionProvider orderInteractor, ReviewActionProvider reviewAction, SdkComponentHolderProvider sdkComponentHolder, OrderScreenFlowHandlerProvider screenModel, javax.inject.Provider paymentConfig, javax.inject.Provider flagHolder, javax.inject.Provider eventChannel, CardsRepositoryProvider bonusesViewModel, javax.inject.Provider configStore, NullEventHandlerProvider nullEventHandler, javax.inject.Provider appConfig, StringResolverProvider stringResolver, PaymentInteractorProvider paymentInteractor, javax.inject.Provider sslConfig, javax.inject.Provider paymentFlowHolder, UuidRequestSenderProvider uuidRequestSender, javax.inject.Provider featureProvider, javax.inject.Provider appTokenProvider, BindingViewModelProvider verificationViewModel, TransactionRepositoryProvider transactionRepository, BindingRepositoryProvider bindingRepository, javax.inject.Provider secureStorage, AppLabelResolverProvider contextProvider) {
      // Each argument is stored in the field of the same name. The constructor does no null check,
      // so a null provider surfaces only as a NullPointerException when get runs.
      this.screenState = screenState;
      this.sdkComponent = sdkComponent;
      this.paymentRepository = paymentRepository;
      this.sessionStore = sessionStore;
      this.stateMachine = stateMachine;
      this.htmlPage = htmlPage;
      this.orderInteractor = orderInteractor;
      this.reviewAction = reviewAction;
      this.sdkComponentHolder = sdkComponentHolder;
      this.screenModel = screenModel;
      this.paymentConfig = paymentConfig;
      this.flagHolder = flagHolder;
      this.eventChannel = eventChannel;
      this.bonusesViewModel = bonusesViewModel;
      this.configStore = configStore;
      this.nullEventHandler = nullEventHandler;
      this.appConfig = appConfig;
      this.stringResolver = stringResolver;
      this.paymentInteractor = paymentInteractor;
      this.sslConfig = sslConfig;
      this.paymentFlowHolder = paymentFlowHolder;
      this.uuidRequestSender = uuidRequestSender;
      this.featureProvider = featureProvider;
      this.appTokenProvider = appTokenProvider;
      this.verificationViewModel = verificationViewModel;
      this.transactionRepository = transactionRepository;
      this.bindingRepository = bindingRepository;
      this.secureStorage = secureStorage;
      this.contextProvider = contextProvider;
   }

   /**
    * The argument order must match the PaymentViewModel constructor. Java evaluates the arguments
    * left to right, so if one provider throws, no later provider is called and no view model is
    * built.
    */
   @Override
   public final Object get() {
      // Every cast must name the exact type its provider returns; a provider returning anything
      // else fails here with ClassCastException before the constructor runs.
      return new PaymentViewModel((ScreenStateHolder) this.screenState.get(),
              (SdkComponent)this.sdkComponent.get(),
              (StatusCollector)this.paymentRepository.get(),
              (SessionStore)this.sessionStore.get(),
              (PaymentRetryState)this.stateMachine.get(),
              (HtmlPage)this.htmlPage.get(),
              (PaymentSession)this.orderInteractor.get(),
              (ReviewAction)this.reviewAction.get(),
              (SdkComponentHolder)this.sdkComponentHolder.get(),
              (OrderScreenFlowHandler)this.screenModel.get(),
              (PaymentConfig)this.paymentConfig.get(),
              (FlagHolder)this.flagHolder.get(),
              (EventChannel)this.eventChannel.get(),
              (CardsRepository)this.bonusesViewModel.get(),
              (ConfigStore)this.configStore.get(),
              (NullEventHandler)this.nullEventHandler.get(),
              (AppConfig)this.appConfig.get(),
              (StringResolver)this.stringResolver.get(),
              (PaymentInteractor)this.paymentInteractor.get(),
              (SslConfig)this.sslConfig.get(),
              (PaymentFlowHolder)this.paymentFlowHolder.get(),
              (UuidRequestSender)this.uuidRequestSender.get(),
              (Feature)this.featureProvider.get(),
              (AppTokenProvider)this.appTokenProvider.get(),
              (BindingViewModel)this.verificationViewModel.get(),
              (TransactionRepository)this.transactionRepository.get(),
              (BindingRepository)this.bindingRepository.get(),
              (SecureStorage)this.secureStorage.get(),
              (AppLabelResolver)this.contextProvider.get());
   }
}
