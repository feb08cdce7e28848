/*
 * Order-creation body whose optional A/B value is serialized as "ab_data_from_order_in_cart".
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class CreateOrderRequest(
    @SerializedName("ab_data_from_order_in_cart")
    val abDataFromOrderInCart: Long? = null
)
