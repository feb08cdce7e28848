/*
 * Reflects delete-collection progress on the wait dialog. Loading opens it with
 * ClearLoadErrorAction as cancel, error closes it and shows a snackbar, and Idle closes it.
 * Success does nothing, so the dialog stays open until another state closes it.
 */
package ru.cynetro.vseinstrumenti.ui.compare.collections

import app.mvvm.LoadState

internal class ComparisonResultObserver(private val fragment: ComparisonCollectionsFragment) :
    (LoadState<*>) -> Unit {

    override fun invoke(t: LoadState<*>) {
        with(fragment) {
            when (t) {
                is LoadState.SuccessState -> Unit
                is LoadState.ErrorState -> {
                    dismissCustomDialog()
                    showSnackbarError(binding.root, t.error)
                }
                is LoadState.Loading -> {
                    showWaitDialog(ClearLoadErrorAction(this@with))
                }
                is LoadState.Idle -> {
                    dismissCustomDialog()
                }
            }
        }
    }
}
