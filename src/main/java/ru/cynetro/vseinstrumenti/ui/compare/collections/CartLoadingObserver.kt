/*
 * Mirrors cart operation progress: Loading shows a loading dialog without its button, and success
 * and error close it. Error also shows a snackbar, while Idle and any other state change nothing.
 */
package ru.cynetro.vseinstrumenti.ui.compare.collections

import app.mvvm.LoadState

internal class CartLoadingObserver(private val fragment: ComparisonCollectionsFragment) :
    (LoadState<*>) -> Unit {

    override fun invoke(t: LoadState<*>) {
        with(fragment) {
            when (t) {
                is LoadState.Loading -> showLoadingDialog(showButton = false)
                is LoadState.SuccessState -> {
                    dismissCustomDialog()
                }
                is LoadState.ErrorState -> {
                    dismissCustomDialog()
                    showSnackbarError(binding.root, t.error)
                }
                else -> Unit
            }
        }
    }
}
