/*
 * Shows a blocking loading dialog while a cart update runs and applies the result to the adapter's
 * offers block. Loading shows a non-cancelable loading dialog. Every other state dismisses the
 * custom dialog.
 */
package ru.cynetro.vseinstrumenti.ui.cart._new

import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.ui.cart.CartLocalViewModel

internal class CartUpdateObserver(private val fragment: NewCartFragment) : (Resource<Any>) -> Unit {
    override fun invoke(data: Resource<Any>) {
        when {
            data is Resource.Loading -> {
                // Closes any custom dialog already open, so the loading dialog does not stack on
                // top of it.
                fragment.dismissCustomDialog()
                fragment.showLoadingDialog(cancelable = false)
            }
            data is Resource.Success<*> -> {
                fragment.dismissCustomDialog()
                // The Success value must be a CartUpdate. Its items and summaryPrice go to
                // updateOffersBlock together.
                val cartUpdate = data.value as CartLocalViewModel.CartUpdate
                fragment.newCartAdapter.updateOffersBlock(
                    cartUpdate.items,
                    cartUpdate.summaryPrice
                )
            }
            data is Resource.Empty -> {
                fragment.dismissCustomDialog()
            }
            // On error the dialog shown on Loading is closed.
            data is Resource.Error -> {
                fragment.dismissCustomDialog()
            }
        }
    }
}
