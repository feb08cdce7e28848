/*
 * Describes one tag page offered in suggestions; Gson fills the camelCase fields from the
 * snake_case keys products_count, category_id and brand_id.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

data class SuggestionTagPage(
    val id: String,
    val name: String?,
    val subname: String?,
    val image: String?,
    @SerializedName("products_count") val productsCount: Int?,
    @SerializedName("category_id") val categoryId: String?,
    @SerializedName("brand_id") val brandId: String?
)
