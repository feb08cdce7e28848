/*
 * Pairs a price with the is_final flag read from JSON.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

data class FinalPrice(
        val price: Price,
        @SerializedName("is_final") val isFinal: Boolean

)
