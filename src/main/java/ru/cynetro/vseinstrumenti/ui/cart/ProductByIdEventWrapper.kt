/*
 * Carries cart item info and a source detail for a product, with productId kept private.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import ru.cynetro.vseinstrumenti.data.remote.response.CartItemInfo

data class ProductByIdEventWrapper(
    private val productId: String,
    val cartItemInfo: CartItemInfo,
    val fromDetailed: String?
)
