/*
 * Delivery address name with an optional dot colour mapped from JSON.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

data class CartDeliveryAddress(
    @SerializedName("dot_color") val dotColor: String?,
    val name: String
)
