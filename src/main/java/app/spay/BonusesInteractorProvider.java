/*
 * Dagger factory that builds a new BonusesPaymentState on every get(): repository supplies the
 * PaymentStateHolder, interactor the EventChannel and cardStore the PaymentContext, and a provider
 * returning another type fails with ClassCastException.
 */
package app.spay;

public final class BonusesInteractorProvider implements dagger.internal.Factory {
  public final PaymentStateHolderFactory repository;
  public final javax.inject.Provider interactor;
  public final javax.inject.Provider cardStore;

  public BonusesInteractorProvider(PaymentStateHolderFactory paymentRepository, javax.inject.Provider analytics, javax.inject.Provider featureCardStore) {
    this.repository = paymentRepository;
    this.interactor = analytics;
    this.cardStore = featureCardStore;
  }

  @Override
  public final Object get() {
    return new BonusesPaymentState((PaymentStateHolder) this.repository.get(), (EventChannel) this.interactor.get(), (PaymentContext) this.cardStore.get());
  }
}
