package ru.evtatia.sdk.kassa.payments

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType

/** A payment token that the shop's server pays with, and the way to pay it stands for. */
@Parcelize
data class TokenizationResult(
    val paymentToken: String,
    val paymentMethodType: PaymentMethodType
) : Parcelable
