package app.spay;

/**
 * Allows every feature key, null included, and ignores all events.
 */
public final class AlwaysAllowedRule implements CreditCardFeatureHandler {

    @Override
    public Object isAllowed(FeatureKey feature) {
        return true;
    }

    @Override
    public void onEvent(FeatureEvent event) {
    }
}
