/*
 * Dagger factory that builds a new PaymentStateModel on every get(): sdkConfig supplies the
 * PaymentDataSource, interactor the SdkComponent, settings the EventChannel and cardStore the
 * AppConfig, in that argument order.
 */
package app.spay;

public final class PaymentStateProvider2 implements dagger.internal.Factory {
  public final javax.inject.Provider cardStore;
  public final javax.inject.Provider interactor;
  public final javax.inject.Provider settings;
  public final PaymentDataSourceFactory sdkConfig;

  public PaymentStateProvider2(PaymentDataSourceFactory dataSourceFactory, javax.inject.Provider interactorProvider, javax.inject.Provider settingsProvider, javax.inject.Provider cardStoreProvider) {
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
