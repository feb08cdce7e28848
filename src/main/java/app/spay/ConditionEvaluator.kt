/*
 * Holds two flags that start false and that handleEvent only ever sets to true, and answers
 * isEnabled for a bonus feature key from them. A key must be a BonusType or null, because it is
 * cast to BonusType before matching.
 */
package app.spay

public class ConditionEvaluator : CreditCardFeatureHandler<Boolean> {
    var firstEnabled: Boolean = false
    var secondEnabled: Boolean = false

    override fun isEnabled(feature: FeatureKey?): Boolean {
        return when (feature as BonusType?) {
            BonusType.S_BONUSES_V1 -> {
                firstEnabled
            }

            BonusType.S_BONUSES_V2 -> {
                secondEnabled
            }

            BonusType.BOTH -> {
                // BOTH needs both conditions and ANY either one, while a null key is always
                // false.
                firstEnabled and secondEnabled
            }

            BonusType.ANY -> {
                firstEnabled or secondEnabled
            }

            null -> false
        }
    }

    override fun handleEvent(action: FeatureEvent?) {
        // Each event sets at most one flag, any other event is ignored, and nothing here resets a
        // flag once it is set.
        if (action == FirstConditionEvent.instance) {
            firstEnabled = true
            return
        }
        if (action == SingletonLinkHandler.INSTANCE) {
            secondEnabled = true
        }
    }
}
