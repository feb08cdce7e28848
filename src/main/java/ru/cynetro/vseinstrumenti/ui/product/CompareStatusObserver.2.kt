/*
 * Turns a load state into a CompareStatus and passes it, paired with null, to compareStatusLive.n.
 * Success gives UNCHECKED and loading gives LOADING. An error keeps the product's current status,
 * or NONE when there is no product, and also shows a snackbar built from the error.
 */
package ru.cynetro.vseinstrumenti.ui.product

import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.model.CompareStatus

class CompareStatusObserver(private val fragment: ProductAbFragment) : (LoadState<Any>?) -> Unit {

    override fun invoke(p1: LoadState<Any>?) {
        applyCompareStatus(p1)
    }

    fun applyCompareStatus(state: LoadState<Any>?) {
        val compareStatus = when (state) {
            is LoadState.SuccessState -> CompareStatus.UNCHECKED
            is LoadState.Loading -> CompareStatus.LOADING
            is LoadState.ErrorState -> {
                val status = fragment.product?.compareStatus ?: CompareStatus.NONE
                fragment.showSnackbarFromThrowable(
                    fragment.binding.root,
                    state.error
                )
                status
            }
            else -> fragment.product?.compareStatus ?: CompareStatus.NONE
        }

        fragment.viewModel.compareStatusLive.n(
            Pair<CompareStatus, Boolean?>(compareStatus, null)
        )
    }
}
