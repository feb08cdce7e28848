/*
 * Holds a PaymentStateHolder and a PaymentContext from its constructor. disableBonuses reads the
 * context's feature map and clears both enabled flags on the ConditionEvaluator it finds there.
 */
package app.spay;

public final class BonusesPaymentState extends StateModel {
  public final PaymentStateHolder repository;
  public final PaymentContext bonusesState;

  public BonusesPaymentState(PaymentStateHolder paymentStateHolder, EventChannel analytics, PaymentContext featureValidator) {
    super();
    this.repository = paymentStateHolder;
    this.bonusesState = featureValidator;
  }

  // Turns off the bonuses payment toggle, falling back to the V2 key when the first one is absent
  public static final void disableBonuses(BonusesPaymentState bonusesPaymentState) {
    PaymentContext state = bonusesPaymentState.bonusesState;
    PaymentMethod payment = PaymentMethod.S_BONUSES_PAYMENT;
    CreditCardFeatureHandler repo = state.features.get(payment);
    ConditionEvaluator evaluator = null;
    // A handler that is not a ConditionEvaluator counts as absent, as does a missing entry, and
    // then the V2 key is consulted; the V2 entry is never read when the first key already matches.
    ConditionEvaluator primary = repo instanceof ConditionEvaluator ? (ConditionEvaluator) repo : null;
    if (primary == null) {
      CreditCardFeatureHandler fallback = state.features.get(PaymentMethod.S_BONUSES_PAYMENT_V2);
      if (fallback instanceof ConditionEvaluator) {
        evaluator = (ConditionEvaluator) fallback;
      }
    } else {
      evaluator = primary;
    }

    // With no evaluator under either key the call changes nothing.
    if (evaluator != null) {
      evaluator.setFirstEnabled(false);
      evaluator.setSecondEnabled(false);
    }
  }
}
