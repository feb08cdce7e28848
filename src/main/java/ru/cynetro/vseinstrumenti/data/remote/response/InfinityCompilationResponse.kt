/*
 * Carries product items with a page count and an optional recommendation block id read from
 * recommendation_block_id.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.data.model.Product

data class InfinityCompilationResponse(
    val pages: Int,
    val items: List<Product>,
    @SerializedName("recommendation_block_id")
    val recommendationBlockId: String? = null
)
