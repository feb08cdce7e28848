/*
 * Sends a list of ids, which Gson writes under the property name ids because no SerializedName is
 * given.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class GetViewHistoryProductsRequest(
    val ids: List<String>,
    @SerializedName("abBestPriceV2") val abBestPriceV2: Long? = null
)
