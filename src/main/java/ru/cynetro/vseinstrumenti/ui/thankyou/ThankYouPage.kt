/*
 * Bundles everything the thank-you screen shows for one order: the receipt with its derived id and
 * number, the payable amount, checkout settings, an optional payment button, informers and
 * prepayment details.
 */
package ru.cynetro.vseinstrumenti.ui.thankyou

import ru.cynetro.vseinstrumenti.data.model.OrderInformer
import ru.cynetro.vseinstrumenti.data.model.OrderSettingsMetaData
import ru.cynetro.vseinstrumenti.data.model.PaymentButton
import ru.cynetro.vseinstrumenti.data.model.PrepaymentInfo
import ru.cynetro.vseinstrumenti.data.model.Price
import ru.cynetro.vseinstrumenti.data.remote.response.OrderReceipt

data class ThankYouPage(
    val orderReceipt: OrderReceipt?,
    val orderId: String = orderReceipt?.id.orEmpty(),
    val orderName: String = orderReceipt?.number.orEmpty(),
    val settings: OrderSettingsMetaData?,
    val amount: Price,
    val paymentButton: PaymentButton?,
    val informers: List<OrderInformer>?,
    val prepaymentInfo: PrepaymentInfo?
)
