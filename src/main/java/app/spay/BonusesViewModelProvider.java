/*
 * Dagger factory that builds a new BonusesViewModel on every get() and passes it through
 * checkNotNullFromProvides. The constructor stores analytics in interactor, which get() casts to
 * EventChannel, and paymentResultConsumer in analytics, which get() casts to PaymentSessionState;
 * repository and settings supply the PaymentStateHolder and SettingsManager.
 */
package app.spay;

public final class BonusesViewModelProvider implements dagger.internal.Factory {
  public final PaymentStateHolderFactory repository;
  public final javax.inject.Provider analytics;
  public final javax.inject.Provider settings;
  public final javax.inject.Provider interactor;

  public BonusesViewModelProvider(PaymentStateHolderFactory paymentRepository, javax.inject.Provider analytics, javax.inject.Provider settingsManager, javax.inject.Provider paymentResultConsumer) {
    this.repository = paymentRepository;
    this.interactor = analytics;
    this.settings = settingsManager;
    this.analytics = paymentResultConsumer;
  }

  @Override
  public final Object get() {
    return (BonusesViewModel) dagger.internal.Preconditions.checkNotNullFromProvides(new BonusesViewModel((PaymentStateHolder) this.repository.get(), (EventChannel) this.interactor.get(), (SettingsManager) this.settings.get(), (PaymentSessionState) this.analytics.get()));
  }
}
