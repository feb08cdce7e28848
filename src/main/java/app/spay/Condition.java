package app.spay;

/* A BNPL availability event: who enabled or disabled paying in parts (bank, merchant or user). */
public abstract class Condition implements FeatureEvent {
}
