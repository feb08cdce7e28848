/*
 * Loading shows a wait dialog whose action cancels the collection ids job. Idle closes it, and
 * errors close it and show a snackbar. Success leaves the dialog as it is.
 */
package ru.cynetro.vseinstrumenti.ui.compare

import app.mvvm.LoadState

class ComparisonWaitDialogObserver(private val fragment: ComparisonFragment) : (Any?) -> Unit {
    override operator fun invoke(it: Any?) = fragment.run {
        when (val value = it as? LoadState<*>) {
            is LoadState.SuccessState<*> -> {}
            is LoadState.ErrorState<*> -> {
                dismissCustomDialog()
                showSnackbarError(view = binding.root, error = value.error)
            }
            is LoadState.Loading<*> -> showWaitDialog(ComparisonWaitRetryAction(this))
            is LoadState.Idle<*> -> dismissCustomDialog()
            null -> {}
        }
    }
}
