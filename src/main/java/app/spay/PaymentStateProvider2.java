package app.spay;

/**
 * Each get() builds a new PaymentStateModel. The settings provider supplies the EventChannel and
 * cardStore supplies the AppConfig.
 */
public final class PaymentStateProvider2 implements c8.d_2 {
  public final g9.a_2 cardStore;
  public final g9.a_2 interactor;
  public final g9.a_2 settings;
  public final PaymentDataSourceFactory sdkConfig;

  public PaymentStateProvider2(PaymentDataSourceFactory dataSourceFactory, g9.a_2 interactorProvider, g9.a_2 settingsProvider, g9.a_2 cardStoreProvider) {
    this.sdkConfig = dataSourceFactory;
    this.interactor = interactorProvider;
    this.settings = settingsProvider;
    this.cardStore = cardStoreProvider;
  }

  @Override
  public final Object get() {
    return new PaymentStateModel((PaymentDataSource) this.sdkConfig.get(), (SdkComponent) this.interactor.get(), (EventChannel) this.settings.get(), (AppConfig) this.cardStore.get());
  }
}
