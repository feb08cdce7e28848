/*
 * Wraps the product_blocks JSON array, which stays null when the key is absent.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

data class ProductBlocks(
        @SerializedName("product_blocks")
        val productsBlocks: List<ProductsBlock>?
)
