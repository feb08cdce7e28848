/*
 * Keeps three BNPL flags up to date from feature events and answers availability queries by the
 * key's ordinal.
 */
package app.spay;

import kotlin.NoWhenBranchMatchedException;

/* BNPL availability: enabled when both merchant and bank allow it; the second key reports the user's choice. */
public final class BnplFeatureHandler implements CreditCardFeatureHandler {
    /**
     * All three flags start false, so every query answers false until the matching Condition event
     * has arrived.
     */
    public boolean merchantEnabled;
    public boolean bankEnabled;
    public boolean userEnabled;

    @Override
    public final void handleEvent(FeatureEvent event) {
        // Any event that is not a Condition becomes null and is ignored, so events meant for other
        // handlers change nothing here.
        if (!(event instanceof Condition)) {
            event = null;
        }
        Condition bnplEvent = (Condition) event;
        if (bnplEvent != null) {
            // Each Condition subtype overwrites only its own flag; Condition subtypes other than
            // these three are ignored.
            if (bnplEvent instanceof IsEnabledByBank) {
                bankEnabled = ((IsEnabledByBank) bnplEvent).value;
            } else if (bnplEvent instanceof EnabledByMerchant) {
                merchantEnabled = ((EnabledByMerchant) bnplEvent).enabled;
            } else if (bnplEvent instanceof EnabledByUser) {
                userEnabled = ((EnabledByUser) bnplEvent).enabled;
            }
        }
    }

    @Override
    public final Object isEnabled(FeatureKey key) {
        // A key that is not a PaymentOptions fails with UnknownFeatureOptionException carrying the
        // key's string form.
        PaymentOptions bnplFeatureKey = key instanceof PaymentOptions ? (PaymentOptions) key : null;
        if (bnplFeatureKey == null) {
            throw new UnknownFeatureOptionException(String.valueOf(key));
        }
        // Ordinal 0 gives the merchant-and-bank result and ordinal 1 gives the user flag; any
        // other ordinal throws NoWhenBranchMatchedException. For example, merchantEnabled=true and
        // bankEnabled=false give false for ordinal 0.
        int iOrdinal = bnplFeatureKey.ordinal();
        if (iOrdinal != 0) {
            if (iOrdinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            return Boolean.valueOf(userEnabled);
        }
        return Boolean.valueOf(merchantEnabled && bankEnabled);
    }

    @Override
    public final String toString() {
        // No field backs the config flag, so it is always printed as true.
        return "BnplFeatureHandlerImpl(isBnplEnabledByMerch=" + merchantEnabled + ", isBnplEnabledByConfig=true, isBnplEnabledByBank=" + bankEnabled + ", isBnplEnabledByUser=" + userEnabled + ")";
    }
}
