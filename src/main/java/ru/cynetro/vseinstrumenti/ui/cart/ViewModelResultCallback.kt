/*
 * Handles a load result from the view model. A success state is passed to n on the view model's
 * resultState(), an error state shows the error dialog, and every other state does nothing.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.R

class ViewModelResultCallback(private val fragment: CartFragment) : (LoadState<*>) -> Unit {
    override fun invoke(state: LoadState<*>) {
        when (state) {
            is LoadState.SuccessState -> {
                fragment.viewModel.resultState().n(state)
            }
            is LoadState.ErrorState -> fragment.showErrorDialog(
                error = state.error,
                logoRes = R.drawable.ic_crying_face,
                buttonTextRes = 2132017738
            )
            else -> {}
        }
    }
}
