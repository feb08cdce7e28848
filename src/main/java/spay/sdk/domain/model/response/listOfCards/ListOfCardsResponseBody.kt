package spay.sdk.domain.model.response.listOfCards

/** The user's cards and payment tools for an order, with the order and the merchant. */
data class ListOfCardsResponseBody(
    val paymentToolInfo: PaymentToolInfo,
    val orderInfo: OrderInfo,
    val merchantInfo: MerchantInfo?,
    val promoInfo: PromoInfo?,
) {
    data class PaymentToolInfo(
        val toolList: List<Tool>,
        val additionalCards: Boolean?,
    ) {
        data class Tool(
            val paymentId: String,
            val cardNumber: String,
            val priorityCard: Boolean,
            val amountData: AmountData?,
        ) {
            /** The balance of the tool in kopecks. */
            data class AmountData(
                val amount: Long,
                val currency: String,
            )
        }
    }

    data class OrderInfo(
        val orderAmount: OrderAmount?,
    ) {
        /** The sum of the order in kopecks. */
        data class OrderAmount(
            val amount: Long,
            val currency: String,
        )
    }

    data class MerchantInfo(
        val merchantName: String?,
        val merchantLogoUrl: String?,
    )

    data class PromoInfo(
        val bannerList: List<BannerData>?,
    ) {
        data class BannerData(
            val title: String?,
            val subtitle: String?,
        )
    }
}
