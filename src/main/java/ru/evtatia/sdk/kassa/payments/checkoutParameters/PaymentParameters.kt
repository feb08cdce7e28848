package ru.evtatia.sdk.kassa.payments.checkoutParameters

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal
import java.util.Currency

/**
 * What the shop asks the SDK to tokenize: the amount to pay, the shop's name and the purchase's
 * description shown on the SDK's screen, the customer's id (the phone for SberPay) and the ways
 * to pay offered.
 */
@Parcelize
data class PaymentParameters(
    val amount: BigDecimal,
    val currency: Currency,
    val title: String,
    val subtitle: String,
    val customerId: String?,
    val paymentMethodTypes: List<PaymentMethodType> = PaymentMethodType.entries
) : Parcelable
