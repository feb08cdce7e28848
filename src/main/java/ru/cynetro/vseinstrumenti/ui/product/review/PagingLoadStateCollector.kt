/*
 * Keeps the reviews adapter's end-of-list flag in step with the append load state and redraws item
 * decorations when that flag changes.
 */
package ru.cynetro.vseinstrumenti.ui.product.review

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

class PagingLoadStateCollector(private val fragment: ReviewsFragment) : suspend (CombinedLoadStates) -> Unit {

    override suspend fun invoke(loadStates: CombinedLoadStates) {
        val loadState = loadStates.append
        // Only an idle append with no more pages counts; Loading or Error gives false.
        val isEndOfPaginationReached = loadState is LoadState.NotLoading && loadState.endOfPaginationReached

        if (fragment.reviewsAdapter == null || fragment.reviewsAdapter?.isEndOfListReached() != isEndOfPaginationReached) {
            fragment.reviewsAdapter?.setEndOfListReached(isEndOfPaginationReached)
            fragment.binding.recyclerView.invalidateItemDecorations()
        }
    }
}
