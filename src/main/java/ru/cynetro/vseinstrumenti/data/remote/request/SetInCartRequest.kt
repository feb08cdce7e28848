/*
 * Holds a cart quantity with two optional extras, both defaulting to null; isQuantityChange is
 * written as is_quantity_change.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class SetInCartRequest(
    val quantity: Int,
    @SerializedName("is_quantity_change")
    val isQuantityChange: Boolean? = null,
    @SerializedName("abBestPriceV2")
    val abBestPriceV2: Long? = null
)
