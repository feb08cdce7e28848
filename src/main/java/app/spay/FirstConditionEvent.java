package app.spay;

/* The event that turns on the first bonus condition of ConditionEvaluator. */
public final class FirstConditionEvent implements FeatureEvent {
    public static final FirstConditionEvent instance = new FirstConditionEvent();
}
