package app.spay;

/* The bonus payment variants a bonus feature handler is asked about (ConditionEvaluator). */
public enum BonusType implements FeatureKey {
    S_BONUSES_V1, S_BONUSES_V2, BOTH, ANY
}
