/*
 * Loading shows a wait dialog whose action cancels the remove job. Success refreshes the
 * in-compare map from memory storage, then closes the dialog. Errors close it and show a snackbar,
 * and idle closes it.
 */
package ru.cynetro.vseinstrumenti.ui.compare

import app.mvvm.LoadState

class ComparisonInCompareSyncObserver(private val fragment: ComparisonFragment) : (Any?) -> Unit {
    override operator fun invoke(it: Any?) = fragment.run {
        when (val value = it as? LoadState<*>) {
            is LoadState.SuccessState<*> -> {
                updateInCompareMap(memoryStorage.getCompareStatuses())
                dismissCustomDialog()
            }
            is LoadState.ErrorState<*> -> {
                dismissCustomDialog()
                showSnackbarError(view = binding.root, error = value.error)
            }
            is LoadState.Loading<*> -> showWaitDialog(ComparisonSyncAction(this))
            is LoadState.Idle<*> -> dismissCustomDialog()
            // A payload that is not a LoadState casts to null and is ignored.
            null -> {}
        }
    }
}
