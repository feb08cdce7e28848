package app.spay;

/**
 * Holds the feature store whose bonuses toggles disableBonuses switches off.
 */
public final class BonusesPaymentState extends StateModel {
  public final PaymentStateHolder repository;
  public final FeatureKeyCardStore bonusesState;

  public BonusesPaymentState(PaymentStateHolder paymentStateHolder, EventChannel analytics, FeatureKeyCardStore featureValidator) {
    super();
    this.repository = paymentStateHolder;
    this.bonusesState = featureValidator;
  }

  // Turns off the bonuses payment toggle, falling back to the V2 key when the first one is absent
  public static final void disableBonuses(BonusesPaymentState bonusesPaymentState) {
    FeatureKeyCardStore state = bonusesPaymentState.bonusesState;
    FeatureKey payment = FeatureKey.S_BONUSES_PAYMENT;
    FeatureToggle repo = (FeatureToggle) state.toggles.get(payment);
    ConditionEvaluator evaluator = null;
    ConditionEvaluator primary = repo instanceof ConditionEvaluator ? (ConditionEvaluator) repo : null;
    // The V2 toggle is used only when the primary toggle is missing or is not a
    // ConditionEvaluator.
    if (primary == null) {
      FeatureToggle fallback = (FeatureToggle) state.toggles.get(FeatureKey.S_BONUSES_PAYMENT_V2);
      if (fallback instanceof ConditionEvaluator) {
        evaluator = (ConditionEvaluator) fallback;
      }
    } else {
      evaluator = primary;
    }

    // If neither toggle is a ConditionEvaluator, nothing changes.
    if (evaluator != null) {
      evaluator.firstEnabled = false;
      evaluator.secondEnabled = false;
    }
  }
}
