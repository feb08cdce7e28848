/*
 * Feature handler whose isEnabled answers true for every feature and whose handleEvent ignores
 * events.
 */
package app.spay;

public final class AlwaysAllowedPolicy implements CreditCardFeatureHandler {

    @Override
    public Object isEnabled(FeatureKey feature) {
        return true;
    }

    @Override
    public void handleEvent(FeatureEvent event) {
    }
}
