/*
 * Dagger factory for ToolsSource. get() passes its five constructor arguments in this order:
 * repository as StringResolver, cardStore as PaymentSessionState, interactor as SdkComponent,
 * stateStore as TokenHolder and configProvider as SdkConfigStore.
 */
package app.spay;

/**
 * Each get() builds a new ToolsSourceImpl and passes it through dagger.internal.Preconditions.checkNotNullFromProvides before returning it.
 */
public final class ToolsProvider implements dagger.internal.Factory {
  /**
   * Filled from the authTokenInterceptor argument.
   */
  public final javax.inject.Provider cardStore;
  /**
   * Filled from the loggingInterceptor argument.
   */
  public final javax.inject.Provider interactor;
  public final StringResolverFactory repository;
  /**
   * Filled from the paymentStateHolder argument.
   */
  public final javax.inject.Provider stateStore;
  public final SdkConfigStoreFactory configProvider;

  public ToolsProvider(StringResolverFactory paymentTokenApi, javax.inject.Provider authTokenInterceptor, javax.inject.Provider loggingInterceptor, javax.inject.Provider paymentStateHolder, SdkConfigStoreFactory token3dsRepository) {
    this.repository = paymentTokenApi;
    this.cardStore = authTokenInterceptor;
    this.interactor = loggingInterceptor;
    this.stateStore = paymentStateHolder;
    this.configProvider = token3dsRepository;
  }

  @Override
  public final Object get() {
    return (ToolsSource) dagger.internal.Preconditions.checkNotNullFromProvides(new ToolsSourceImpl((StringResolver) this.repository.get(), (PaymentSessionState) this.cardStore.get(), (SdkComponent) this.interactor.get(), (TokenHolder) this.stateStore.get(), (SdkConfigStore) this.configProvider.get()));
  }
}
