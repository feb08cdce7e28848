/*
 * For error states, shows a snackbar built from the throwable on the fragment's root view; all
 * other states are ignored.
 */
package ru.cynetro.vseinstrumenti.ui.compare

import app.mvvm.LoadState

class ComparisonErrorSnackbarObserver(private val fragment: ComparisonFragment) : (LoadState<*>) -> Unit {
    override operator fun invoke(loadState: LoadState<*>) = with(fragment) {
        if (loadState is LoadState.ErrorState<*>) {
            showSnackbarFromThrowable(
                view = binding.root,
                error = loadState.error
            )
        }
    }
}
