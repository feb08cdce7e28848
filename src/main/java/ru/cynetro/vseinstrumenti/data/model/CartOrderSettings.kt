/*
 * Holds a cart order's delivery address, date, optional time, delivery and payment types and
 * price, with SerializedName mapping the snake_case JSON keys for Gson.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

data class CartOrderSettings(
    val address: CartDeliveryAddress,
    val date: String,
    @SerializedName("delivery_info")
    val deliveryInfo: List<DeliveryInfo>,
    @SerializedName("delivery_price")
    val deliveryPrice: Price,
    val time: String?,
    val type: String,
    @SerializedName("delivery_type")
    val deliveryType: String,
    @SerializedName("payment_type")
    val paymentType: String
)
