/*
 * Carries a product's alternatives as parsed by Gson: a replacement product paired with an
 * out-of-stock products block, and an analog product paired with its own block.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.data.model.AnalogProduct
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock
import ru.cynetro.vseinstrumenti.data.model.ReplacementProduct

/**
 * All four properties are nullable, so callers must check each one before use.
 */
data class ProductAlternativesResponse(
    @SerializedName("replacement_product")
    val replacementProduct: ReplacementProduct?,
    @SerializedName("out_of_stock_product_block")
    val productsBlock: ProductsBlock?,
    @SerializedName("analog_product")
    val analogProduct: AnalogProduct? = null,
    @SerializedName("analog_product_block")
    val analogProductBlock: ProductsBlock? = null
)
