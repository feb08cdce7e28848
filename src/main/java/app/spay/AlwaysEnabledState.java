package app.spay;

/**
 * Reports every feature as enabled. update ignores every change.
 */
public final class AlwaysEnabledState implements FeatureToggle {
  @Override
  public final Object getValue(FeatureRequest featureKey) {
    return Boolean.TRUE;
  }

  @Override
  public final void update(FeatureStateChange featureStateChange) {
  }
}
