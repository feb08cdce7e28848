/*
 * Drives the UI through a cart-update request: loading shows a non-cancelable dialog, success
 * updates the cart badge with the returned quantity, and an error shows a snackbar.
 */
package ru.cynetro.vseinstrumenti.ui.product.review

import ru.cynetro.vseinstrumenti.data.remote.response.UpdateInCartResponse
import app.mvvm.LoadState

class UpdateInCartHandler(private val fragment: ReviewsFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val t = p1 as LoadState<Any>

        when (t) {
            is LoadState.SuccessState -> {
                // Success and error both unlock the primary action buttons and dismiss the dialog
                // opened during loading.
                fragment.unlockPrimaryActionButtons()
                fragment.updateBadgeQuantity((t.data as UpdateInCartResponse).quantity)
                fragment.dismissCustomDialog()
            }
            is LoadState.Loading -> {
                fragment.showLoadingDialog(isCancelable = false)
            }
            is LoadState.ErrorState -> {
                fragment.unlockPrimaryActionButtons()
                fragment.dismissCustomDialog()
                fragment.showSnackbarError(fragment.binding.root, t.error)
            }
        }
    }
}
