package app.spay;

/** The state of a feature of the instalment (BNPL) screen. */
public abstract class FeatureState {
}
