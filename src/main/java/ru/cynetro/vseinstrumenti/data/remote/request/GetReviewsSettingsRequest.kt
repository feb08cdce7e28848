/*
 * Carries the same sort, filter and tab keys as the reviews request, but has no limit or offset,
 * and every value is optional.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class GetReviewsSettingsRequest(
    @SerializedName("selected_sort_type") val selectedSortType: String? = null,
    @SerializedName("filters") val filters: List<Any>? = null,
    @SerializedName("tab_type") val tabType: String? = null,
)
