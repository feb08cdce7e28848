/*
 * Gson request body for one page of favorites, optionally sorted and filtered.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

/**
 * Only limit and offset must be given; every other field defaults to null, and filters holds
 * untyped items.
 */
data class GetFavoritesRequest(
    @SerializedName("selected_sort_type")
    val selectedSortType: String? = null,
    @SerializedName("filters")
    val filters: List<Any>? = null,
    @SerializedName("limit")
    val limit: Int,
    @SerializedName("offset")
    val offset: Int,
    @SerializedName("ab_pick_up_today_filter")
    val abPickUpTodayFilter: Long? = null,
    @SerializedName("abBestPriceV2")
    val abBestPriceV2: Long? = null
)
