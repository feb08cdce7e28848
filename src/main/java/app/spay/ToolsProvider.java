package app.spay;

/**
 * Each get() builds a new ToolsSourceImpl and passes it through c8.j_2.e before returning it.
 */
public final class ToolsProvider implements c8.d_2 {
  public final g9.a_2 cardStore;
  public final g9.a_2 interactor;
  public final StringResolverFactory repository;
  public final g9.a_2 stateStore;
  public final SdkConfigStoreFactory configProvider;

  public ToolsProvider(StringResolverFactory paymentTokenApi, g9.a_2 authTokenInterceptor, g9.a_2 loggingInterceptor, g9.a_2 paymentStateHolder, SdkConfigStoreFactory token3dsRepository) {
    this.repository = paymentTokenApi;
    this.cardStore = authTokenInterceptor;
    this.interactor = loggingInterceptor;
    this.stateStore = paymentStateHolder;
    this.configProvider = token3dsRepository;
  }

  @Override
  public final Object get() {
    // Field names don't match the cast types; only the argument order must match the
    // ToolsSourceImpl constructor.
    return (ToolsSource) c8.j_2.e(new ToolsSourceImpl((StringResolver) this.repository.get(), (PaymentSessionState) this.cardStore.get(), (SdkComponent) this.interactor.get(), (TokenHolder) this.stateStore.get(), (SdkConfigStore) this.configProvider.get()));
  }
}
