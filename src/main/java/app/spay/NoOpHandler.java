package app.spay;

public final class NoOpHandler implements CreditCardFeatureHandler {
    @Override
    public void handleEvent(FeatureEvent event) {
    }

    @Override
    public Object isEnabled(FeatureKey key) {
        // Reports enabled for any key, including null. handleEvent does nothing.
        return Boolean.TRUE;
    }
}
