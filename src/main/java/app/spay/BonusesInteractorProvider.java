package app.spay;

/**
 * Each get() creates a new BonusesPaymentState from the current instances of its three providers.
 */
public final class BonusesInteractorProvider implements c8.d_2 {
  public final PaymentStateHolderFactory repository;
  public final g9.a_2 interactor;
  public final g9.a_2 cardStore;

  public BonusesInteractorProvider(PaymentStateHolderFactory paymentRepository, g9.a_2 analytics, g9.a_2 featureCardStore) {
    this.repository = paymentRepository;
    this.interactor = analytics;
    this.cardStore = featureCardStore;
  }

  @Override
  public final Object get() {
    return new BonusesPaymentState((PaymentStateHolder) this.repository.get(), (EventChannel) this.interactor.get(), (FeatureKeyCardStore) this.cardStore.get());
  }
}
