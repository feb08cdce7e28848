/*
 * Drives the loading dialog from load states: loading shows a non-cancelable dialog, success or
 * error closes it, and any other state is ignored.
 */
package ru.cynetro.vseinstrumenti.ui.catalog.viewedproducts

import app.mvvm.LoadState

class ViewedProductsLoadStateObserver(
    private val fragment: ViewedProductsFragment
) : Function1<LoadState, Unit> {

    override fun invoke(data: LoadState) {
        when (data) {
            is LoadState.SuccessState -> {
                fragment.dismissCustomDialog()
            }

            is LoadState.ErrorState -> {
                fragment.dismissCustomDialog()

                // While the consumables dialog is visible the error goes to its snackbar; a null
                // or hidden dialog sends it to the fragment's root view.
                if (fragment.offerConsumablesDialog?.isVisible != true) {
                    fragment.showSnackbarError(fragment.binding.root, data.error)
                } else {
                    fragment.offerConsumablesDialog?.showCartErrorSnackbar?.invoke(data.error)
                }
            }

            is LoadState.Loading -> {
                fragment.showLoadingDialog(cancelable = false)
            }

            else -> Unit
        }
    }
}
