/*
 * Builds a token request from the chosen method and the checkout parameters, sends it through the
 * payment API and pairs the returned token with its method.
 */
package ru.evtatia.sdk.kassa.payments.tokenize

import ru.evtatia.sdk.kassa.payments.TokenizationResult
import ru.evtatia.sdk.kassa.payments.api.PaymentsApi
import ru.evtatia.sdk.kassa.payments.api.model.AmountApi
import ru.evtatia.sdk.kassa.payments.api.model.CardApi
import ru.evtatia.sdk.kassa.payments.api.model.PaymentMethodDataApi
import ru.evtatia.sdk.kassa.payments.api.model.TokenRequest
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.model.BankCard
import java.math.RoundingMode

/** Asks the payment API for a token for the payment of [parameters]. */
internal class TokenizeRepository(private val api: PaymentsApi, private val parameters: PaymentParameters) {

    suspend fun tokenize(type: PaymentMethodType, card: BankCard?): Result<TokenizationResult> {
        val data = when (type) {
            PaymentMethodType.BANK_CARD -> {
                // Throws instead of returning a failure when the card is null or its expiry
                // unreadable. Month 7 is sent as "07", and the year as 2000 plus its two digits.
                val month = requireNotNull(card?.expiryMonth()) { "a card payment needs a valid card" }
                PaymentMethodDataApi(
                    type.apiName,
                    card = CardApi(card.digits, month.year.toString(), "%02d".format(month.monthValue), card.csc)
                )
            }
            PaymentMethodType.SBERBANK -> PaymentMethodDataApi(type.apiName, phone = parameters.customerId)
        }
        // Rounded half up to two decimals, as the screen shows it: 10.005 becomes 10.01 and 5
        // becomes 5.00.
        val amount = AmountApi(parameters.amount.setScale(2, RoundingMode.HALF_UP).toPlainString(), parameters.currency.currencyCode)
        return api.tokenize(TokenRequest(amount, data)).map { TokenizationResult(it.paymentToken, type) }
    }
}
