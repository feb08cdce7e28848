/*
 * Applies cart-info load results to the reviews screen. Every non-loading state, null included,
 * unlocks the primary buttons, and a success re-derives this product's cart entries.
 */
package ru.cynetro.vseinstrumenti.ui.product.review

import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.remote.response.CartInfoResponse

class CartInfoObserver(private val fragment: ReviewsFragment): (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val state = value as LoadState<*>?
        if (state !is LoadState.Loading) {
            fragment.unlockPrimaryActionButtons()
        }

        when (state) {
            is LoadState.SuccessState<*> -> {
                val cartInfo = state.data as CartInfoResponse
                fragment.checkInCartState(cartInfo)
                val productCartItems = cartInfo.items.filter { it.isProductMatched(fragment.productId) }
                // Each pick is the first match in list order, and an item can be both packing and
                // sale or non-sale, so packingItem may be the same entry as one of the other two.
                val saleItem = productCartItems.firstOrNull { it.saleId != null }
                val noSaleItem = productCartItems.firstOrNull { it.saleId == null }
                val packingItem = productCartItems.firstOrNull { it.isPacking == true }
                fragment.updateProduct(noSaleItem, saleItem, packingItem)
                fragment.setupBadgeButton()
            }
            is LoadState.ErrorState -> {
                state.error.printStackTrace()
            }
        }
    }
}
