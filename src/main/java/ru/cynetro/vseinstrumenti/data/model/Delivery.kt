/*
 * Gson writes the chosen delivery type under delivery_type and the optional shop under shop_id;
 * shopId defaults to null.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

data class Delivery(
    @SerializedName("delivery_type")
    val deliveryType: DeliveryType,
    @SerializedName("shop_id")
    val shopId: String?=null
)
