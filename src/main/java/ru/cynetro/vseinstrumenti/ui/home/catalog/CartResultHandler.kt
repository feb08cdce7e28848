package ru.cynetro.vseinstrumenti.ui.home.catalog

import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.ui.offer.OfferConsumablesBottomSheetDialog

class CartResultHandler(private val fragment: ChildCatalogFragment) : (LoadState<*>) -> Unit {
    override fun invoke(p1: LoadState<*>) {
        // Loading shows a non-cancelable dialog, so the error and success branches must both
        // dismiss it.
        when (p1) {
            is LoadState.Loading -> fragment.showLoadingDialog(isCancelable = false)
            is LoadState.ErrorState -> {
                fragment.dismissCustomDialog()
                // While the consumables sheet is visible, the error goes to its snackbar, not the
                // fragment root. If that dialog is not an OfferConsumablesBottomSheetDialog,
                // nothing is shown.
                if (fragment.offerConsumablesDialog?.isVisible == true) {
                    (fragment.offerConsumablesDialog as? OfferConsumablesBottomSheetDialog)?.showCartErrorSnackbar?.invoke(p1.error)
                } else {
                    fragment.showSnackbarError(
                        fragment.binding.root,
                        p1.error,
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
