package ru.cynetro.vseinstrumenti.ui.compare

import app.mvvm.LoadState

class ComparisonInCompareObserver(private val fragment: ComparisonFragment) : (Any?) -> Unit {
    override operator fun invoke(it: Any?) = fragment.run {
        // Success dismisses the wait dialog and refreshes the in-compare map from memory
        // storage; loading offers cancelling the add job.
        when (val value = it as? LoadState<*>) {
            is LoadState.SuccessState<*> -> {
                dismissCustomDialog()
                updateInCompareMap(memoryStorage.getCompareStatuses())
            }
            is LoadState.ErrorState<*> -> {
                dismissCustomDialog()
                showSnackbarError(view = binding.root, error = value.error)
            }
            is LoadState.Loading<*> -> showWaitDialog(ComparisonReloadAction(this))
            is LoadState.Idle<*> -> dismissCustomDialog()
            null -> {}
        }
    }
}
