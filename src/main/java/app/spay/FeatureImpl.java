package app.spay;

/** The SDK's feature settings (the Feature its providers hand on). */
public final class FeatureImpl implements Feature {
}
