package app.spay;

import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult;

/**
 * Abstract base that keeps the fraud check result passed to its constructor in a final field and
 * returns it from getFraudMonResult.
 */
public abstract class FraudMonResultHolder {
  public final FraudMonCheckResult fraudMonResult;

  public FraudMonResultHolder(FraudMonCheckResult fraudMonCheckResult) {
    this.fraudMonResult = fraudMonCheckResult;
  }

  public FraudMonCheckResult getFraudMonResult() {
    return this.fraudMonResult;
  }
}
