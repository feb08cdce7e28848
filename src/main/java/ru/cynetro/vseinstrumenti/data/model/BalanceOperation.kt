/*
 * Gson-mapped record of one order's balance movement, with its status, paid and shipment amounts
 * and the difference between them. The companion builds a sample instance whose difference is
 * derived from two generated prices.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

data class BalanceOperation(
    val status: BalanceOperationStatus,
    @SerializedName("order_number") val orderNumber: String,
    @SerializedName("order_id") val orderId: String,
    val date: String,
    @SerializedName("paid_amount") val paidAmount: Price,
    @SerializedName("shipment_amount") val shipmentAmount: Price,
    val difference: BalanceDifference
) {
    companion object {
        fun generateMock(): BalanceOperation {
            val status = BalanceOperationStatus(
                text = "Выдан",
                textColor = "#FFFFFF",
                backgroundColor = "#3CAA3C"
            )

            // The two prices are generated separately, so the sign of the difference depends on
            // what Price.generateMock returns.
            val paidAmount = Price.generateMock()
            val shipmentAmount = Price.generateMock()

            val difference = BalanceDifference(
                amount = Price.createRublePrice(paidAmount.price - shipmentAmount.price),
                textColor = if (paidAmount.price - shipmentAmount.price > 0) "#3CAA3C" else "#1C2126"
            )

            // Order number, id and date are fixed strings, and the date stays unparsed.
            return BalanceOperation(
                status = status,
                orderNumber = "1234-5678-9012",
                orderId = "123456789",
                date = "2025-08-22T12:55:32+03:00",
                paidAmount = paidAmount,
                shipmentAmount = shipmentAmount,
                difference = difference
            )
        }
    }
}
