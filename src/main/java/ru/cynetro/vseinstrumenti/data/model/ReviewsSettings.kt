/*
 * Gson model for a product's review settings, covering rating, counts, criteria, tabs, sorting and
 * filters; SerializedName maps snake_case JSON keys onto camelCase properties, and the sort
 * choice, filters and ratings can be reassigned after parsing.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

data class ReviewsSettings(
    val rating: Float,
    val quantity: Int,
    val criterions: List<Criterion>,
    val experience: List<Experience>?,
    val total: Int?,
    val tabs: List<ReviewsTab>?,
    @SerializedName("product_info")
    val productInfo: ReviewsProductInfo?,
    @SerializedName("applied_filters")
    val appliedFilters: Boolean?,
    @SerializedName("sort_types")
    val sortTypes: List<SortTypeObject>?,
    @SerializedName("selected_sort_type")
    var selectedSortType: String?,
    @SerializedName("filters")
    var filters: ArrayList<Filter>?,
    @SerializedName("product_ratings")
    var productRatings: List<ProductRating>?
)
