/*
 * Adds the product to the cart with its sale id, or null without a sale, and passes on the packing
 * flag.
 */
package ru.cynetro.vseinstrumenti.ui.product.review

class SaleAddToCartListener(private val fragment: ReviewsFragment) : (Boolean) -> Unit {
    override fun invoke(isPacking: Boolean) {
        val saleId = fragment.product.sale?.id
        fragment.inCart(fragment.productId, saleId, isPacking)
    }
}
