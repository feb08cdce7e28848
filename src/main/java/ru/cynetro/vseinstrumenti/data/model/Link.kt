/*
 * Gson fills categoryId and makeId from the JSON keys category_id and make_id.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

data class Link(
    @SerializedName("category_id")
    val categoryId: String,
    @SerializedName("make_id")
    val makeId: String,
    val url: String
)
