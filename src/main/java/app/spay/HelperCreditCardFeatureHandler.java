package app.spay;

public final class HelperCreditCardFeatureHandler implements CreditCardFeatureHandler {
    @Override
    public void onAction(CardItem card) {
    }

    @Override
    public Object isEnabled(FeatureConfig config) {
        return Boolean.TRUE;
    }

    @Override
    public String toString() {
        // The text always shows true, matching isEnabled, which returns TRUE for every config.
        return "HelperCreditCardFeatureHandlerImpl(isHelperCreditCardEnabledByConfig=" +
                true + ")";
    }
}
