/*
 * Gson-mapped paging body: limit and offset are required, while the sort type and filters default
 * to null.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class ProductsHistoryRequest(
    @SerializedName("selected_sort_type")
    val selectedSortType: String? = null,
    val filters: List<Any>? = null,
    val limit: Int,
    val offset: Int
)
