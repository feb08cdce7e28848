/*
 * Gson wrapper for the JSON key `products_blocks`, which may be absent, making the list null.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

data class ProductsBlocks(
    @SerializedName("products_blocks") val productsBlocks: List<ProductsBlock>?
)
