/*
 * Describes one manufacturer category; Gson maps the JSON key makes_count to manufacturersCount.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

data class ManufacturerCategory(
    val id: String?,
    val type: String?,
    val name: String,
    @SerializedName("makes_count")
    val manufacturersCount: Int
)
