/*
 * Holds a secure storage and an analytics interactor together with mutable header text and value
 * fields for a payment session.
 */
package app.spay;

import kotlin.text.Regex;

public final class PaymentSessionState {
    public final SecureStorage storage;
    public final AnalyticsInteractor analytics;
    /* Matches "X...=..." entries up to the next ',' or ';'. */
    public final Regex headerPattern = new Regex("X.*?=.*?(?=[,;])");
    /**
     * headers starts as an empty string rather than null, while value starts as null.
     */
    public String headers = "";
    public String value;

    public PaymentSessionState(SecureStorage secureStorage, AnalyticsInteractor bnplFlow) {
        this.storage = secureStorage;
        this.analytics = bnplFlow;
    }
}
