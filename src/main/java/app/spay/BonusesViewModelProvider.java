package app.spay;

public final class BonusesViewModelProvider implements c8.d_2 {
  public final PaymentStateHolderFactory repository;
  public final g9.a_2 analytics;
  public final g9.a_2 settings;
  public final g9.a_2 interactor;

  public BonusesViewModelProvider(PaymentStateHolderFactory paymentRepository, g9.a_2 analytics, g9.a_2 settingsManager, g9.a_2 paymentResultConsumer) {
    this.repository = paymentRepository;
    // Field names differ from the parameters: interactor holds the analytics provider, and
    // analytics holds paymentResultConsumer.
    this.interactor = analytics;
    this.settings = settingsManager;
    this.analytics = paymentResultConsumer;
  }

  @Override
  public final Object get() {
    return (BonusesViewModel) c8.j_2.e(new BonusesViewModel((PaymentStateHolder) this.repository.get(), (EventChannel) this.interactor.get(), (SettingsManager) this.settings.get(), (PaymentSessionState) this.analytics.get()));
  }
}
