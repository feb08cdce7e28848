package app.spay;

/* The features of a payment, each with its handler in PaymentContext.features. */
public enum PaymentMethod {
    S_BONUSES_PAYMENT, S_BONUSES_PAYMENT_V2, BNPL, REFRESH_TOKEN, CARD_BALANCE, COMPOUND_WALLET, RETRIES, PAY_BINDING
}
