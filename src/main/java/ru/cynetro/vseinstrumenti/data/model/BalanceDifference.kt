/*
 * Balance difference read by Gson: an amount plus an optional text colour string.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

data class BalanceDifference(
    val amount: Price,
    @SerializedName("text_color") val textColor: String?
)
