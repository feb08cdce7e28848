/*
 * Reflects a load state in the UI: Loading opens a loading dialog with a no-op callback, Success
 * closes it, Error closes it and shows a snackbar with the error, and Idle changes nothing.
 */
package ru.cynetro.vseinstrumenti.ui.compare

import app.mvvm.LoadState

class LoadingStateCallback(private val fragment: ComparisonFragment) : Function1<LoadState<*>, Unit> {

    override fun invoke(state: LoadState<*>) {
        when (state) {
            is LoadState.Loading<*> -> {
                fragment.showLoadingDialog({}, false)
            }

            is LoadState.SuccessState<*> -> {
                fragment.dismissCustomDialog()
            }

            is LoadState.ErrorState<*> -> {
                fragment.dismissCustomDialog()
                fragment.showSnackbarError(fragment.binding.root, state.error)
            }

            is LoadState.Idle<*> -> Unit
        }
    }
}
