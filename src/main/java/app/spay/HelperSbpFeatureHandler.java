package app.spay;

/* The helper SBP feature is always enabled; events do not change it. */
public final class HelperSbpFeatureHandler implements CreditCardFeatureHandler {

    @Override
    public final void handleEvent(FeatureEvent event) { }

    @Override
    public final Object isEnabled(FeatureKey key) {
        // True for every key, including null.
        return Boolean.TRUE;
    }

    @Override
    public final String toString() {
        // Reports the config flag as a fixed true, matching isEnabled.
        return "HelperSbpFeatureHandlerImpl(isHelperSbpEnabledByConfig=" + true + ")";
    }
}
