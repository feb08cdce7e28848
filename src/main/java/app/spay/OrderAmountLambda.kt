/*
 * Builds the price to display for a card selection. When the selection has a discount and the
 * order amount is nonzero, the new price is the passed amount less the discount times 100, floored
 * at zero, and the full amount becomes the old price. Otherwise only the amount is shown, with no
 * old price.
 */
package app.spay

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

class OrderAmountLambda {
    suspend operator fun invoke(
        amount: Long,
        body: ListOfCardsResponseBody,
        selection: CardSelection
    ): DisplayPrice {
        val orderAmount = body.orderInfo.orderAmount
        // A missing order amount counts as zero, which turns the discount off; this value only
        // gates the discount, while the passed amount is what gets priced.
        val orderAmountAmount = orderAmount?.amount ?: 0L
        val isOrderAmountEqualsZero = orderAmountAmount == 0L
        val percent = selection.discount
        val currency = body.orderInfo.orderAmount?.currency ?: ""
        // Example: amount 50000 with discount 150 gives a new price of 50000 - 15000 = 35000 and
        // an old price of 50000; discount 600 gives a new price of 0, because 60000 exceeds the
        // amount.
        return if (percent != null && !isOrderAmountEqualsZero) {
            DisplayPrice(
                newAmount = PriceFactory.create(
                    (amount - percent * 100L).coerceAtLeast(0L),
                    currency
                ),
                oldAmount = PriceFactory.create(
                    amount,
                    currency
                )
            )
        } else {
            DisplayPrice(
                newAmount = PriceFactory.create(
                    amount,
                    currency
                ),
                oldAmount = null
            )
        }
    }
}
