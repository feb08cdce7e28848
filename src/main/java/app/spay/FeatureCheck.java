package app.spay;

/** A check whose answer decides whether a feature is on. */
public interface FeatureCheck {
    boolean check();
}
