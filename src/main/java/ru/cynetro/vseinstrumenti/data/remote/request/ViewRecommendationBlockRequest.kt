/*
 * Request body naming one recommendation block by its ID.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class ViewRecommendationBlockRequest(
    @SerializedName("recommendation_block_id") val blockId: String
)
