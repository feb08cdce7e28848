/*
 * Gson request body naming a comparison collection by collection_id, with an optional list of ids.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class GetComparisonCollectionBody(
    @SerializedName("collection_id") val collectionId: String?,
    val ids: List<String>?
)
