/*
 * Maps the restore-product state onto the wait dialog. Loading opens it with
 * ClearDeleteErrorAction, which cancels the compare job. Success, error and Idle close it, and
 * error also shows a snackbar.
 */
package ru.cynetro.vseinstrumenti.ui.compare.collections

import app.mvvm.LoadState

internal class FavoriteResultObserver(private val fragment: ComparisonCollectionsFragment) :
    (LoadState<*>) -> Unit {

    override fun invoke(t: LoadState<*>) {
        with(fragment) {
            when (t) {
                is LoadState.SuccessState -> {
                    dismissCustomDialog()
                }
                is LoadState.ErrorState -> {
                    dismissCustomDialog()
                    showSnackbarError(binding.root, t.error)
                }
                is LoadState.Loading -> {
                    showWaitDialog(ClearDeleteErrorAction(this@with))
                }
                is LoadState.Idle -> {
                    dismissCustomDialog()
                }
            }
        }
    }
}
