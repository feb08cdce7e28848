/*
 * Carries the parameters of a product-list query, with each property mapped by Gson to the JSON
 * key named in its SerializedName annotation.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

/**
 * Only limit and offset are required; all other properties default to null, so a caller sets just
 * the criteria it needs. Gson writes each element of filters from that element's runtime type.
 */
data class GetProductsRequest(
    @SerializedName("category_id") val categoryId: String? = null,
    @SerializedName("make_id") val makeId: String? = null,
    @SerializedName("tagpage_id") val tagPageId: String? = null,
    @SerializedName("query") val query: String? = null,
    @SerializedName("selected_sort_type") val selectedSortType: String? = null,
    @SerializedName("filters") val filters: List<Any>? = null,
    @SerializedName("limit") val limit: Int,
    @SerializedName("offset") val offset: Int,
    @SerializedName("new_list_sort") val newListSort: Long? = null,
    @SerializedName("ab_brand_screen") val abBrandScreen: Long? = null,
    @SerializedName("ab_products_grid_mode") val abProductsGridMode: Long? = null,
    @SerializedName("ab_delivery_date_button") val abDeliveryDateButton: Long? = null,
    @SerializedName("ab_pick_up_today_filter") val abPickUpTodayFilter: Long? = null,
    @SerializedName("abBestPriceV2") val abBestPriceV2: Long? = null
)
