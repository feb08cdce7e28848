/*
 * Describes one rubricator section by id, title and optional subtitle, with optional child items,
 * parent category, popular categories, a products block and nested categories.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.data.model.Category
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock
import ru.cynetro.vseinstrumenti.data.model.SimpleCategory

/**
 * Only id and title are non-null; SerializedName maps snake_case JSON keys to the camelCase
 * fields.
 */
data class RubricatorDetailedResponse(
    val id: String,
    val title: String,
    val subtitle: String?,
    val items: List<SimpleCategory>? = null,
    @SerializedName("parent_category")
    val parentCategory: Category? = null,
    @SerializedName("popular_categories")
    val popularCategories: List<Category>? = null,
    @SerializedName("products_block")
    val productsBlock: ProductsBlock? = null,
    @SerializedName("nested_categories")
    val nestedCategories: List<Category>? = null
)
