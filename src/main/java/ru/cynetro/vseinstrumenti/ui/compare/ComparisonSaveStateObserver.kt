/*
 * Loading shows a wait dialog whose action cancels the collections job. Success and idle close it,
 * and errors close it and show a snackbar. A payload that is not a LoadState is ignored.
 */
package ru.cynetro.vseinstrumenti.ui.compare

import app.mvvm.LoadState

class ComparisonSaveStateObserver(private val fragment: ComparisonFragment) : (Any?) -> Unit {
    override operator fun invoke(it: Any?) = fragment.run {
        when (val value = it as? LoadState<*>) {
            is LoadState.SuccessState<*> -> dismissCustomDialog()
            is LoadState.ErrorState<*> -> {
                dismissCustomDialog()
                showSnackbarError(view = binding.root, error = value.error)
            }
            is LoadState.Loading<*> -> showWaitDialog(ComparisonRefreshAction(this))
            is LoadState.Idle<*> -> dismissCustomDialog()
            null -> {}
        }
    }
}
