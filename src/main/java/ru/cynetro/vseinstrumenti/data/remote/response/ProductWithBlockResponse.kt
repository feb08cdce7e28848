/*
 * Pairs a required product with an optional products block returned in one response.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock

data class ProductWithBlockResponse(
    val product: ProductLight,
    val block: ProductsBlock?
)
