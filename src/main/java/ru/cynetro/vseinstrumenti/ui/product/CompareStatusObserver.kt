/*
 * Turns the result of a compare operation into the pair of compare status and collection id shown
 * by the compare icon. Every branch assigns both values, and the pair is always published to
 * compareStatusLive at the end. A success may also show an added-to-comparison snackbar. An error
 * falls back to the product's own status and shows the error.
 */
package ru.cynetro.vseinstrumenti.ui.product

import ru.cynetro.vseinstrumenti.data.model.CompareStatus
import ru.cynetro.vseinstrumenti.data.remote.response.AddToComparisonResponse
import app.mvvm.LoadState
import app.mvvm.LoadState.ErrorState
import app.mvvm.LoadState.Loading
import app.mvvm.LoadState.SuccessState

/** Restores or updates the compare icon state after backend operations. */
class CompareStatusObserver(private val fragment: ProductAbFragment) : (LoadState<*>) -> Unit {

    override fun invoke(state: LoadState<*>) {
        // These are declared without initial values, so the compiler makes every branch of the
        // when set both.
        val status: CompareStatus
        val comparisonCollectionId: String?
        when (state) {
            is SuccessState<*> -> {
                // Success data must be an AddToComparisonResponse; any other type throws
                // ClassCastException here.
                val response = state.data as AddToComparisonResponse

                status = response.compareStatus
                comparisonCollectionId = response.compareCollectionId

                // The snackbar needs all three conditions: status CHECKED, a non-blank collection
                // id and a non-null total. For example, a CHECKED response with a null total
                // updates the icon but shows no snackbar.
                if (status == CompareStatus.CHECKED && !response.compareCollectionId.isBlank() && response.total != null) {
                    fragment.showCompareItemAddSnackbar(
                        collectionId = response.compareCollectionId,
                        total = response.total,
                        productId = response.productId
                    )
                }
            }
            is Loading -> {
                // Loading sets a dedicated LOADING status with no collection id.
                status = CompareStatus.LOADING
                comparisonCollectionId = null
            }
            is ErrorState -> {
                // On error, the status falls back to the product's stored compare status, or NONE
                // when there is no product.
                status = fragment.product?.compareStatus ?: CompareStatus.NONE
                comparisonCollectionId = null

                // The error is shown on the fragment's root view.
                fragment.showSnackbarFromThrowable(fragment.binding.root, state.error)
            }
            else -> {
                // Any other state restores the same fallback status as the error branch, without a
                // snackbar.
                status = fragment.product?.compareStatus ?: CompareStatus.NONE
                comparisonCollectionId = null
            }
        }
        // Publishing a Kotlin Pair keeps the status and collection id in one value.
        fragment.viewModel.compareStatusLive.value = status to comparisonCollectionId
    }
}
