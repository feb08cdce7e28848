package ru.cynetro.vseinstrumenti.data.remote.response

import h8.c_2
import ru.cynetro.vseinstrumenti.data.model.ProductOffersBlock

/**
 * The block is nullable, so callers must handle a response without it.
 */
data class ProductOffersBlockResponse(
    @c_2("product_offers_block")
    val productOffersBlock: ProductOffersBlock?,
)
