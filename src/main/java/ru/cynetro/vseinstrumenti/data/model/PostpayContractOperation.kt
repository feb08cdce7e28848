/*
 * Models one operation under a postpay contract: a status label, order number and id, order and
 * repay dates, the paid and shipment amounts, and their difference. Gson maps the fields from
 * snake_case keys. generateMock builds a fixed paid status, a random order number, two mock prices
 * and a BalanceDifference of paid minus shipment. generateMockList repeats generateMock.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

import java.time.OffsetDateTime

import kotlin.random.Random

data class PostpayContractOperation(
        val status: SimpleLabel,
        @SerializedName("order_number")
        val orderNumber: String,
        @SerializedName("order_id")
        val orderId: String,
        @SerializedName("order_date")
        val orderDate: OffsetDateTime,
        @SerializedName("repay_date")
        val repayDate: OffsetDateTime,
        @SerializedName("paid_amount")
        val paidAmount: Price,
        @SerializedName("shipment_amount")
        val shipmentAmount: Price,
        val difference: BalanceDifference
) {
        companion object {

                fun generateMock(): PostpayContractOperation {
                        // Every mock gets the same status text and the same two color strings.
                        val status = SimpleLabel(
                                "Оплачен",
                                "#3CAA3C",
                                "#ECF7EC",
                        )
                        // Upper bounds are exclusive, so the parts have 4, 6 and 5 digits, giving
                        // a number such as 4821-305117-77210.
                        val orderNumber = buildString {
                                append(Random.nextInt(1000, 9999))
                                append("-")
                                append(Random.nextInt(100000, 999999))
                                append("-")
                                append(Random.nextInt(10000, 99999))
                        }
                        val orderPayment = Price.generateMock()
                        val orderOnly = Price.generateMock()
                        // The sign of paid minus shipment picks the color. For example, paid 1200
                        // and shipment 900 give 300 with #3CAA3C, while a zero or negative result
                        // gets #1C2126.
                        val difference = orderPayment.price - orderOnly.price
                        return PostpayContractOperation(
                                status = status,
                                orderNumber = orderNumber,
                                orderId = "<some-id>",
                                orderDate = OffsetDateTime.parse("2025-08-20T13:27:18+03:00"),
                                repayDate = OffsetDateTime.parse("2025-10-20T13:27:18+03:00"),
                                paidAmount = orderPayment,
                                shipmentAmount = orderOnly,
                                difference = BalanceDifference(
                                        Price.createRublePrice(difference),
                                        if (difference > 0) "#3CAA3C" else "#1C2126"
                                )
                        )
                }

                /**
                 * Each call to generateMock is independent, so the prices and order numbers vary
                 * while the status, the order id and the dates stay the same.
                 */
                fun generateMockList(size: Int = 20): List<PostpayContractOperation> {
                        return buildList {
                                repeat(size) {
                                        add(generateMock())
                                }
                        }
                }
        }

}
