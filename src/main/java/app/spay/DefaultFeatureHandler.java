/*
 * Feature handler whose isEnabled returns Boolean true for any key, even null, without checking
 * the key's type.
 */
package app.spay;

/* Always enabled; events are ignored. */
public final class DefaultFeatureHandler implements CreditCardFeatureHandler {

    @Override
    public final void handleEvent(FeatureEvent event) {
    }

    @Override
    public final Object isEnabled(FeatureKey key) {
        return Boolean.valueOf(true);
    }

}
