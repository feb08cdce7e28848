/*
 * Gson request body for one page of favorite makes, set by limit and offset.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class GetFavoriteMakesRequest(
    @SerializedName("limit")
    val limit: Int,
    @SerializedName("offset")
    val offset: Int
)
