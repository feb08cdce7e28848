/*
 * Reacts to cart load states on the product screen: any state other than Loading unlocks the
 * primary action buttons, and a success splits the cart items that match the current product into
 * plain, sale and packing entries before refreshing the price.
 */
package ru.cynetro.vseinstrumenti.ui.product

import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.remote.response.CartInfoResponse
import ru.cynetro.vseinstrumenti.data.remote.response.CartItemInfo

internal class CartStateListener(
    private val fragment: ProductAbFragment
) : (Any?) -> Unit {

    override fun invoke(state: Any?) {
        onCartInfoResponse(state)
    }

    private fun onCartInfoResponse(state: Any?) {
        when (state) {
            is LoadState.Loading<*> -> {
                // remain locked
            }
            else -> {
                fragment.unlockPrimaryActionButtons()
            }
        }
        when (state) {
            is LoadState.SuccessState<*> -> {
                val data = state.data
                // The cast throws ClassCastException if a success carries other data, and
                // smart-casts data for the lines below.
                data as CartInfoResponse
                fragment.checkInCartState(data)
                val filtered = data.items.filter { cartItemInfo ->
                    cartItemInfo.isProductMatched(fragment.viewModel.currentProductId)
                }
                // Each pick takes the first match or null; one item with a saleId and isPacking
                // true can fill both productInSale and packingProduct.
                val productInSale = filtered.firstOrNull { cartItemInfo -> cartItemInfo.saleId != null }
                val product = filtered.firstOrNull { cartItemInfo -> cartItemInfo.saleId == null }
                val packingProduct = filtered.firstOrNull { cartItemInfo -> cartItemInfo.isPacking == true }
                fragment.updateProduct(product, productInSale, packingProduct)
                fragment.product?.let { fragment.submitPrice(it) }
            }
            is LoadState.ErrorState<*> -> {
                val error = state.error
                error.printStackTrace()
            }
            else -> {}
        }
    }
}
