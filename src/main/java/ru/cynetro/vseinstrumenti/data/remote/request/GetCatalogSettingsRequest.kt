/*
 * Gson request body for catalog settings. All thirteen fields are nullable with null defaults, so
 * each call names only the identifiers, sort type, filters, query and numeric variant values it
 * needs.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class GetCatalogSettingsRequest(
    @SerializedName("category_id")
    val categoryId: String? = null,
    @SerializedName("make_id")
    val makeId: String? = null,
    @SerializedName("tagpage_id")
    val tagPageId: String? = null,
    @SerializedName("product_id")
    val productId: String? = null,
    @SerializedName("selected_sort_type")
    val selectedSortType: String? = null,
    @SerializedName("filters")
    val filters: List<Any>? = null,
    @SerializedName("query")
    val query: String? = null,
    @SerializedName("ab_variant")
    val abVariant: Long? = null,
    @SerializedName("new_list_sort")
    val newListSort: Long? = null,
    @SerializedName("articles_ab")
    val abArticles: Long? = null,
    @SerializedName("ab_pick_up_today_filter")
    val abPickUpTodayFilter: Long? = null,
    @SerializedName("ab_tagpage_in_rubricator")
    val abTagPageInRubricator: Long? = null,
    @SerializedName("ab_redesign_filter")
    val abRedesignFilter: Long? = null,
)
