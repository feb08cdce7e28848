/*
 * Carries sort, filter, paging and tab values for a reviews request; only limit and offset have no
 * defaults.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class GetReviewsRequest(
    @SerializedName("selected_sort_type") val selectedSortType: String? = null,
    @SerializedName("filters") val filters: List<Any>? = null,
    @SerializedName("limit") val limit: Int,
    @SerializedName("offset") val offset: Int,
    @SerializedName("tab_type") val tabType: String? = null,
)
