/*
 * Body carrying integer cart and delivery prices for an installment-plan query.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class InstallmentPlanRequest(
    @SerializedName("cart_price")
    val cartPrice: Int,
    @SerializedName("delivery_price")
    val deliveryPrice: Int
)
