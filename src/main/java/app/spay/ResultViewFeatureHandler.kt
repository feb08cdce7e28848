/*
 * Feature flag that answers isEnabled with the last merchant setting for any key, starting at
 * true; every event must be an IsResultViewEnabledByMerchant or the cast throws.
 */
package app.spay

class ResultViewFeatureHandler : CreditCardFeatureHandler<Boolean> {
    var enabled: Boolean = true

    override fun isEnabled(key: FeatureKey?): Boolean = enabled

    override fun handleEvent(change: FeatureEvent?) {
        enabled = (change as IsResultViewEnabledByMerchant).isEnabled
    }
}
