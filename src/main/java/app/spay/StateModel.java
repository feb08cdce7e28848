package app.spay;

/** A model of the payment's state that a use case keeps (BonusesPaymentState keeps the bonus toggles). */
public abstract class StateModel {
}
