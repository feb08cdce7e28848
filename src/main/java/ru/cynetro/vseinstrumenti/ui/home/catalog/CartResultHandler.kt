/*
 * Maps a cart request's load state onto the fragment's UI. While the request runs, a loading
 * dialog that cannot be cancelled is shown. A result closes that dialog, and a failure also
 * reports the error.
 */
package ru.cynetro.vseinstrumenti.ui.home.catalog

import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.ui.offer.OfferConsumablesBottomSheetDialog

class CartResultHandler(private val fragment: ChildCatalogFragment) : (LoadState<*>) -> Unit {
    override fun invoke(state: LoadState<*>) {
        when (state) {
            is LoadState.Loading -> fragment.showLoadingDialog(isCancelable = false)
            is LoadState.ErrorState -> {
                // The dialog is dismissed before the error is routed. The error goes to the
                // visible consumables sheet's callback if there is one, and otherwise to a
                // snackbar on the fragment root.
                fragment.dismissCustomDialog()
                if (fragment.offerConsumablesDialog?.isVisible == true) {
                    (fragment.offerConsumablesDialog as? OfferConsumablesBottomSheetDialog)?.showCartErrorSnackbar?.invoke(state.error)
                } else {
                    fragment.showSnackbarError(
                        fragment.binding.root,
                        state.error,
                    )
                }
            }

            is LoadState.SuccessState -> {
                fragment.dismissCustomDialog()
            }
            else -> Unit
        }
    }
}
