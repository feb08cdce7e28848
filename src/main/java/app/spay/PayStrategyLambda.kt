/*
 * Suspend function that chooses the title text for a payment from a confirm description and the
 * current pay strategy.
 */
package app.spay

import ru.evtatia.sdk.kassa.payments.R
import spay.sdk.domain.model.PayStrategy

internal class PayStrategyLambda : suspend (ConfirmWrongCodeDescription?, PayStrategy?) -> Any? {
    override suspend fun invoke(title: ConfirmWrongCodeDescription?, strategy: PayStrategy?): Any? {
        // A payment-account strategy always wins, even when a title is present. Otherwise a
        // missing title falls back to the empty-cards string. Example: (null,
        // PayWithPaymentAccount) gives the payment-account Amount, while (t, any other strategy)
        // returns t unchanged.
        return when {
            strategy is PayStrategy.PayWithPaymentAccount -> Amount(
                R.string.ym_payment_account, emptyList()
            )
            title == null -> Amount(
                R.string.ym_cards_empty, emptyList()
            )
            else -> title
        }
    }
}
