/*
 * Bundles a required order receipt with its item list, informers and prepayment details, any of
 * which may be null.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.data.model.OrderInformer
import ru.cynetro.vseinstrumenti.data.model.OrderListItem
import ru.cynetro.vseinstrumenti.data.model.PrepaymentInfo

data class OrderResponse(
    val order: OrderReceipt,
    @SerializedName("order_list")
    val orderList: List<OrderListItem>?,
    val informers: List<OrderInformer>?,
    @SerializedName("prepayment_info")
    val prepaymentInfo: PrepaymentInfo?
)
