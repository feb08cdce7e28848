/*
 * Maps the JSON key total_quantity onto the cart's quantity.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName

data class CartQuantityInfo(
    @SerializedName("total_quantity")
    val quantity: Int
)
