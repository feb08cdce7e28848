package app.spay;

/**
 * Reports every feature as enabled. handleEvent ignores every change.
 */
public final class AlwaysEnabledState implements CreditCardFeatureHandler {
  @Override
  public final Object isEnabled(FeatureKey featureKey) {
    return Boolean.TRUE;
  }

  @Override
  public final void handleEvent(FeatureEvent featureStateChange) {
  }
}
