/*
 * Carries the updated quantity, the cart total from total_quantity, and an informer that may be
 * null.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.data.model.InformerCart

data class UpdateInCartResponse(
    val quantity: Int,
    @SerializedName("total_quantity")
    val totalQuantity: Int,
    val informer: InformerCart? = null
)
