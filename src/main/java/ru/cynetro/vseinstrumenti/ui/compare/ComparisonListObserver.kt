package ru.cynetro.vseinstrumenti.ui.compare

import app.mvvm.LoadState

/**
 * The comparison lists being emptied (the view model's empty request): a wait dialog that cancels the request
 * while it runs, the error in a snackbar; done, the dialog closes.
 */
class ComparisonListObserver(private val fragment: ComparisonFragment) : (Any?) -> Unit {
    override operator fun invoke(it: Any?) = fragment.run {
        when (val value = it as? LoadState<*>) {
            is LoadState.Loading<*> -> showWaitDialog { vm.cancelEmptyJob() }
            is LoadState.ErrorState<*> -> {
                dismissCustomDialog()
                showSnackbarError(view = binding.root, error = value.error)
            }
            is LoadState.SuccessState<*>, is LoadState.Idle<*> -> dismissCustomDialog()
            null -> {}
        }
    }
}
