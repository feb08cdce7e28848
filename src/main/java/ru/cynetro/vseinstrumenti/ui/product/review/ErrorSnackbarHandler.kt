/*
 * Shows a snackbar on the fragment root for error load states and does nothing for every other
 * state.
 */
package ru.cynetro.vseinstrumenti.ui.product.review

import app.mvvm.LoadState

class ErrorSnackbarHandler(private val fragment: ReviewsFragment) : (LoadState<Any>) -> Unit {
    override fun invoke(t: LoadState<Any>) {
        if (t is LoadState.ErrorState) {
            fragment.showSnackbarFromThrowable(fragment.binding.root, t.error)
        }
    }

}
