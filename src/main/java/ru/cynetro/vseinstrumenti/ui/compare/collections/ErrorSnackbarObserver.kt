/*
 * Shows a snackbar built from the throwable when the cart update state is an error. Loading,
 * success and Idle are ignored.
 */
package ru.cynetro.vseinstrumenti.ui.compare.collections

import app.mvvm.LoadState

internal class ErrorSnackbarObserver(private val fragment: ComparisonCollectionsFragment) :
    (LoadState<*>) -> Unit {
    override fun invoke(t: LoadState<*>) {
        with(fragment) {
            if (t is LoadState.ErrorState) {
                showSnackbarFromThrowable(binding.root, t.error)
            }
        }
    }
}
