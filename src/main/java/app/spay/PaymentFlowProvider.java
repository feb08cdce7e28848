/*
 * Dagger factory that builds a new PaymentFlow on every get(), with no caching. Arguments are
 * passed in this order: sdkConfig gives the PaymentDataSource, orderRepository the SdkComponent,
 * sessionManager the BankCardRepository, interactor the EventChannel, settings the
 * ResultCollectorLambda and analytics the FlowTracker. A provider returning another type fails
 * with ClassCastException.
 */
package app.spay;

public final class PaymentFlowProvider implements dagger.internal.Factory {
  public final javax.inject.Provider analytics;
  public final javax.inject.Provider interactor;
  public final javax.inject.Provider orderRepository;
  public final PaymentDataSourceFactory sdkConfig;
  public final BankCardProvider sessionManager;
  public final javax.inject.Provider settings;

  public PaymentFlowProvider(PaymentDataSourceFactory dataSourceFactory, javax.inject.Provider orderRepositoryProvider, BankCardProvider bankCardProvider, javax.inject.Provider interactorProvider, javax.inject.Provider settingsProvider, javax.inject.Provider analyticsProvider) {
    this.sdkConfig = dataSourceFactory;
    this.orderRepository = orderRepositoryProvider;
    this.sessionManager = bankCardProvider;
    this.interactor = interactorProvider;
    this.settings = settingsProvider;
    this.analytics = analyticsProvider;
  }

  @Override
  public final Object get() {
    return new PaymentFlow((PaymentDataSource) this.sdkConfig.get(), (SdkComponent) this.orderRepository.get(), (BankCardRepository) this.sessionManager.get(), (EventChannel) this.interactor.get(), (ResultCollectorLambda) this.settings.get(), (FlowTracker) this.analytics.get());
  }
}
