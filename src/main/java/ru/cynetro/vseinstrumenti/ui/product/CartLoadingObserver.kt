/*
 * Maps a cart operation's load state onto a blocking progress dialog. Loading shows the dialog,
 * success hides it, and an error hides it and shows a snackbar.
 */
package ru.cynetro.vseinstrumenti.ui.product

import app.mvvm.LoadState
import app.mvvm.LoadState.ErrorState
import app.mvvm.LoadState.Loading
import app.mvvm.LoadState.SuccessState

/** Mirrors the load state into the progress dialog and shows errors. */
class CartLoadingObserver(private val fragment: ProductAbFragment) : (LoadState<*>) -> Unit {

    /**
     * States other than the three handled ones are ignored and leave the dialog as it is.
     */
    override fun invoke(result: LoadState<*>) {
        when (result) {
            is SuccessState<*> -> fragment.dismissCustomDialog()
            is Loading -> fragment.showLoadingDialog(showButton = false)
            is ErrorState -> {
                // The dialog is dismissed first so the error snackbar is not hidden behind it.
                fragment.dismissCustomDialog()
                // The snackbar is attached to the fragment's root view and built from the state's
                // error.
                fragment.showSnackbarError(fragment.binding.root, result.error)
            }
            else -> {}
        }
    }
}
