/*
 * Summarises a placed order with its amount, weight, quantity and optional payment button; Gson
 * maps its snake_case JSON keys through SerializedName.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.cynetro.vseinstrumenti.data.model.PaymentButton
import ru.cynetro.vseinstrumenti.data.model.Price

/**
 * Parcelize makes the receipt passable in a Bundle, so Price and PaymentButton must also be
 * parcelable.
 */
@Parcelize
data class OrderReceipt(
    val id: String,
    val number: String?,
    @SerializedName("invoice_url")
    val invoiceUrl: String? = null,
    val amount: Price,
    val weight: Float,
    val quantity: Int,
    @SerializedName("payment_button")
    val paymentButton: PaymentButton?,
    @SerializedName("basket_id")
    val basketId: String? = null,
    @SerializedName("is_first_purchase")
    val isFirstPurchase: Boolean? = null
) : Parcelable
