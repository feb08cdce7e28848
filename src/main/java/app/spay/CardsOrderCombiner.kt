/*
 * Swaps the first PaymentAmountItem for a discounted copy when a discount is enabled and the order
 * amount in the cards response is non-zero. In that case the returned list holds only that item;
 * otherwise the input list is returned unchanged.
 */
package app.spay

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

class CardsOrderCombiner {
    operator fun invoke(
        items: List<*>,
        discount: DiscountInfo?,
        cards: ListOfCardsResponseBody?
    ): List<*> {
        items
            .filterIsInstance<PaymentAmountItem>()
            .firstOrNull()?.let { paymentAmountItem ->
                val amountIsZero = (cards?.orderInfo?.orderAmount?.amount ?: 0L) == 0L
                // Replaces the list with the discounted amount when a discount applies to a non-zero order.
                if (discount?.enabled == true && !amountIsZero) {
                    // The discount is multiplied by 100 and clamped at zero: a longAmount of 50000
                    // with discount 100 gives 40000, and with discount 600 it gives 0 instead of
                    // -10000.
                    val discountAmount = (paymentAmountItem.longAmount - (discount.amount * 100L))
                        .coerceAtLeast(0L)
                        .toRub(cards?.orderInfo?.orderAmount?.currency ?: "")
                    return listOf(
                        PaymentAmountItem(
                            amount = discountAmount,
                            longAmount = paymentAmountItem.longAmount,
                            oldAmount = paymentAmountItem.oldAmount
                        )
                    )
                }
            }
        return items
    }
}
