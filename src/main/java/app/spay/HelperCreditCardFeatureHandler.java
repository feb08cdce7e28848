package app.spay;

public final class HelperCreditCardFeatureHandler implements CreditCardFeatureHandler {
    @Override
    public void handleEvent(FeatureEvent event) {
    }

    @Override
    public Object isEnabled(FeatureKey key) {
        return Boolean.TRUE;
    }

    @Override
    public String toString() {
        // The text always shows true, matching isEnabled, which returns TRUE for every key.
        return "HelperCreditCardFeatureHandlerImpl(isHelperCreditCardEnabledByConfig=" +
                true + ")";
    }
}
