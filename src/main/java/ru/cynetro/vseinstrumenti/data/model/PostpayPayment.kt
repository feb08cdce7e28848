/*
 * Holds the unpaid amount of a postpay order as read from JSON through Gson field names. It can
 * also build random mock payments, and each mock gets a random ruble price.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName
import kotlin.random.Random

data class PostpayPayment(
    @SerializedName("order_guid")
    val orderGuid: String,
    @SerializedName("order_number")
    val orderNumber: String,
    @SerializedName("order_unpaid_amount")
    val orderUnpaidAmount: Price
) {
    companion object {
        fun generateMock(): PostpayPayment {
            // The upper bound of Random.nextInt is exclusive, so the parts have 4, 6 and 5 digits,
            // as in 1234-567890-12345.
            val orderNumber: String = (Random.nextInt(1000, 9999)).toString() +
                    "-" + (Random.nextInt(100000, 999999)) + "-" + (Random.nextInt(10000, 99999))
            return PostpayPayment(
                orderGuid = "<some-guid>",
                orderNumber = orderNumber,
                orderUnpaidAmount = Price.generateMock()
            )
        }

        fun generateMockList(size: Int = 20): List<PostpayPayment> {
            val result = mutableListOf<PostpayPayment>()
            // Runs size times, so a zero or negative size gives an empty list.
            repeat((0 until size).count()) {
                result.add(generateMock())
            }
            return result
        }
    }
}
