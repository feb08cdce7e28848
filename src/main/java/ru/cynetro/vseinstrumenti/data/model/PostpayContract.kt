/*
 * Models a postpay contract as Gson maps it from postpay_ keys, with nullable money, date and
 * payment-day fields and an optional list of payments. It also builds random mock contracts.
 * generateMockList picks a limit, a used part and the remainder as available, then passes them to
 * generateMock. generateMock adds a random guid, fixed start and end dates and, when the debt
 * payment count is above zero, a payment list from PostpayPayment.generateMockList. hasDebt
 * depends on dueDate alone.
 */
package ru.cynetro.vseinstrumenti.data.model

import util.randomString

import com.google.gson.annotations.SerializedName

import java.time.OffsetDateTime

import kotlin.random.Random

data class PostpayContract(
        @SerializedName("postpay_guid")
        val guid: String,
        @SerializedName("postpay_number")
        val number: String,
        @SerializedName("postpay_limit")
        val limit: Price?,
        @SerializedName("postpay_used_limit")
        val usedLimit: Price?,
        @SerializedName("postpay_available")
        val available: Price?,
        @SerializedName("postpay_start")
        val start: OffsetDateTime?,
        @SerializedName("postpay_end")
        val end: OffsetDateTime?,
        @SerializedName("postpay_due_date")
        val dueDate: OffsetDateTime?,
        @SerializedName("postpay_next_payment_day")
        val nextPaymentDay: PaymentDay?,
        @SerializedName("postpay_is_active")
        val isActive: Boolean,
        @SerializedName("num_of_debt_payments")
        val numOfDebtPayments: Int?,
        val payments: List<PostpayPayment>?
) {

        /**
         * True exactly when dueDate is null; numOfDebtPayments and payments play no part in it.
         */
        val hasDebt: Boolean
                get() = dueDate == null

        companion object {

                /**
                 * Every parameter has a default, so a bare call gives an inactive contract with
                 * limit 300000, used 50000 and available 250000 rubles, the fixed due date and no
                 * next payment day.
                 */
                fun generateMock(
                        limit: Price = Price.createRublePrice(300000),
                        usedLimit: Price = Price.createRublePrice(50000),
                        available: Price = Price.createRublePrice(250000),
                        dueDate: OffsetDateTime? = OffsetDateTime.parse("2025-08-20T13:27:18+03:00"),
                        nextPaymentDay: PaymentDay? = null,
                        numOfDebtPayments: Int? = null,
                        isActive: Boolean = false,
                ): PostpayContract {
                        // The guid is random on each call, but the contract number below is the
                        // same fixed string for every mock.
                        val guid = Random.randomString(16)
                        val start = OffsetDateTime.parse("2024-08-17T13:27:18+03:00")
                        val end = OffsetDateTime.parse("2025-08-17T13:27:18+03:00")
                        // A null count becomes a random 0, 1 or 2, because the upper bound is
                        // exclusive, and that value is stored back, so a mock's numOfDebtPayments
                        // is never null.
                        val debtPayments = numOfDebtPayments ?: Random.nextInt(0, 3)
                        // payments stays null for a count of zero and otherwise holds exactly
                        // debtPayments mock payments, so the list size matches numOfDebtPayments.
                        return PostpayContract(
                                guid = guid,
                                number = "ВИ-1557849-337599/78/98-П-4554",
                                limit = limit,
                                usedLimit = usedLimit,
                                available = available,
                                start = start,
                                end = end,
                                dueDate = dueDate,
                                nextPaymentDay = nextPaymentDay,
                                isActive = isActive,
                                numOfDebtPayments = debtPayments,
                                payments = if (debtPayments > 0) PostpayPayment.generateMockList(debtPayments) else null,
                        )
                }

                /**
                 * Each of the size entries is drawn independently, with no shared state between
                 * iterations.
                 */
                fun generateMockList(size: Int = 20): List<PostpayContract> {
                        return buildList {
                                repeat(size) {
                                        val limit = Price.createRublePrice(Random.nextInt(100_000, 3_000_000))
                                        // The used amount is drawn below the limit, so available
                                        // stays positive; for example, limit 400000 and used
                                        // 150000 give available 250000.
                                        val usedLimit = Price.createRublePrice(Random.nextInt(100_000, limit.price))
                                        val available = Price.createRublePrice(limit.price - usedLimit.price)
                                        val isActive = Random.nextBoolean()
                                        // One flag drives both dueDate and nextPaymentDay, so a
                                        // contract either has both or has neither; without a due
                                        // date, hasDebt is true.
                                        val hasDueDate = Random.nextBoolean()
                                        val paymentsCount = Random.nextInt(0, 3)
                                        val nextPaymentDay = if (hasDueDate) PaymentDay.generateMock() else null
                                        add(generateMock(
                                                limit = limit,
                                                usedLimit = usedLimit,
                                                available = available,
                                                dueDate = if (hasDueDate) OffsetDateTime.parse("2025-08-20T13:27:18+03:00") else null,
                                                nextPaymentDay = nextPaymentDay,
                                                numOfDebtPayments = paymentsCount.takeIf { it > 0 },
                                                isActive = isActive
                                        ))
                                }
                        }
                }
        }
}
