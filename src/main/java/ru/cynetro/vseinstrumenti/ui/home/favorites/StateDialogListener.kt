/*
 * Shows a loading dialog that cannot be cancelled while an operation runs and dismisses it on
 * success. On error it dismisses the dialog first and then shows a snackbar error on the root
 * view. The idle state leaves the dialog as it is.
 */
package ru.cynetro.vseinstrumenti.ui.home.favorites

import app.mvvm.LoadState

class StateDialogListener(private val fragment: FavoritesFragment) : (LoadState<Void?>) -> Unit {
    override fun invoke(it: LoadState<Void?>) {
        when (it) {
            is LoadState.Loading -> {
                // Because cancelable is false, this dialog closes only when a later success or
                // error state arrives.
                fragment.showLoadingDialog(cancelable = false)
            }
            is LoadState.SuccessState -> {
                fragment.dismissCustomDialog()
            }
            is LoadState.ErrorState -> {
                fragment.dismissCustomDialog()
                fragment.showSnackbarError(
                    fragment.binding.root,
                    it.error,
                )
            }
            is LoadState.Idle -> Unit
        }
    }
}
