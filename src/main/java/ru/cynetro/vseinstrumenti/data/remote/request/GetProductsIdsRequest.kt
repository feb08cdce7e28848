/*
 * Gson request body for one page of product ids, with an optional sort type that defaults to null.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class GetProductsIdsRequest(
    @SerializedName("selected_sort_type")
    val selectedSortType: String? = null,
    @SerializedName("limit")
    val limit: Int,
    @SerializedName("offset")
    val offset: Int
)
