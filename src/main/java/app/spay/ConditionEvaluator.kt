package app.spay

public class ConditionEvaluator : CreditCardFeatureHandler {
    var firstEnabled: Boolean = false
    var secondEnabled: Boolean = false

    override fun evaluate(feature: FeatureKey?): Boolean {
        return when (feature) {
            FeatureKey.FIRST_CONDITION -> {
                firstEnabled
            }

            FeatureKey.SECOND_CONDITION -> {
                secondEnabled
            }

            FeatureKey.XPAY -> {
                // XPAY needs both conditions and PAYLINKS either one, while a null key is always
                // false.
                firstEnabled and secondEnabled
            }

            FeatureKey.PAYLINKS -> {
                firstEnabled or secondEnabled
            }

            null -> false
        }
    }

    override fun applyAction(action: PlanContinuation) {
        // Actions only ever switch flags on; nothing here turns them off, and other actions are
        // ignored.
        if (action == FirstConditionEvent.instance) {
            firstEnabled = true
            return
        }
        if (action == SingletonLinkHandler) {
            secondEnabled = true
        }
    }
}
