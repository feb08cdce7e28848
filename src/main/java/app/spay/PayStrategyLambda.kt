package app.spay

import ru.evtatia.sdk.kassa.payments.R
import spay.sdk.domain.model.PayStrategy

internal class PayStrategyLambda : suspend (TitleText?, PayStrategy?) -> Any? {
    override suspend fun invoke(title: TitleText?, strategy: PayStrategy?): Any? {
        return when {
            strategy is PayStrategy.PayWithPaymentAccount -> StringResText(
                res = R.string.ym_payment_account, args = emptyList()
            )
            title == null -> StringResText(
                res = R.string.ym_cards_empty, args = emptyList()
            )
            else -> title
        }
    }
}
