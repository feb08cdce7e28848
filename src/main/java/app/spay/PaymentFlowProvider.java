package app.spay;

/**
 * Each get() builds a new PaymentFlow, reading every dependency from its provider at call time.
 */
public final class PaymentFlowProvider implements c8.d_2 {
  public final g9.a_2 analytics;
  public final g9.a_2 interactor;
  public final g9.a_2 orderRepository;
  public final PaymentDataSourceFactory sdkConfig;
  public final BankCardProvider sessionManager;
  public final g9.a_2 settings;

  public PaymentFlowProvider(PaymentDataSourceFactory dataSourceFactory, g9.a_2 orderRepositoryProvider, BankCardProvider bankCardProvider, g9.a_2 interactorProvider, g9.a_2 settingsProvider, g9.a_2 analyticsProvider) {
    this.sdkConfig = dataSourceFactory;
    this.orderRepository = orderRepositoryProvider;
    this.sessionManager = bankCardProvider;
    this.interactor = interactorProvider;
    this.settings = settingsProvider;
    this.analytics = analyticsProvider;
  }

  @Override
  public final Object get() {
    // Field names don't match the cast types, so the argument order is what must match the
    // PaymentFlow constructor.
    return new PaymentFlow((PaymentDataSource) this.sdkConfig.get(), (SdkComponent) this.orderRepository.get(), (BankCardRepository) this.sessionManager.get(), (EventChannel) this.interactor.get(), (ResultCollectorLambda) this.settings.get(), (FlowTracker) this.analytics.get());
  }
}
