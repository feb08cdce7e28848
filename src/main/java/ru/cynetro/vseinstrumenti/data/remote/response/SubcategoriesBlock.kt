/*
 * Pairs a block id with a nullable subcategory list and a nullable parent category, which is read
 * from the parent_category key.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.data.model.SimpleCategory

data class SubcategoriesBlock(
    val id: String,
    val subcategories: List<SimpleCategory>?,
    @SerializedName("parent_category") val parentCategory: SimpleCategory?
)
