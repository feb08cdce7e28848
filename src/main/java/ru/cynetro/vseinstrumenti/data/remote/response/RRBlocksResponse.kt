/*
 * Holds product blocks from "products_blocks" and infinite products data from "infinite_products".
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.data.model.InfiniteProducts
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock

/**
 * Both properties are nullable, so a response may carry either one, both or neither.
 */
data class RRBlocksResponse(
        @SerializedName("products_blocks")
        val blocks: List<ProductsBlock>?,
        @SerializedName("infinite_products")
        val infiniteProducts: InfiniteProducts?
)
