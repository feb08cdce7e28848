package app.spay;

public final class NoOpFeatureHandler implements CreditCardFeatureHandler {
    @Override
    public void onAction(CardItem card) {
    }

    @Override
    public Object isEnabled(FeatureConfig config) {
        // Reports enabled for any config, including null. onAction does nothing.
        return Boolean.TRUE;
    }
}
