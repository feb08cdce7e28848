/*
 * Carries cart summary products plus their total quantity, read from JSON key total_quantity.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName

data class SummaryCartResponse(
    val products: ArrayList<SummaryProduct>,
    @SerializedName("total_quantity")
    val totalQuantity: Int
)
