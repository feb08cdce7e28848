package app.spay;

/* The compound wallet feature is always enabled; events do not change it. */
public final class CompoundWalletFeatureHandler implements CreditCardFeatureHandler {

    @Override
    public final void handleEvent(FeatureEvent event) { }

    @Override
    public final Object isEnabled(FeatureKey key) {
        // Ignores the key entirely, so even null yields true.
        return Boolean.valueOf(true);
    }

    @Override
    public final String toString() {
        // Reports the config flag as a fixed true, which matches isEnabled.
        return "CompoundWalletFeatureImpl(isCompoundWalletEnabledByConfig=" + true + ")";
    }
}
