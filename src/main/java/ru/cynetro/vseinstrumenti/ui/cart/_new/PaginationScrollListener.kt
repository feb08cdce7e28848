/*
 * Endless-scroll hook for the recommendation blocks list: it reads the pagination state held by
 * the fragment's rrBlocksAdapter and asks the view model for the next page. The state's isLoading
 * flag prevents overlapping requests.
 */
package ru.cynetro.vseinstrumenti.ui.cart._new

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.vseinstrumenti.ui.utils.EndlessScrollListener

/**
 * The layout manager must be a LinearLayoutManager (GridLayoutManager qualifies); null or any
 * other type throws at construction.
 */
class PaginationScrollListener(private val fragment: NewCartFragment, layoutManager: RecyclerView.LayoutManager?) :
    EndlessScrollListener(layoutManager as LinearLayoutManager) {
    override fun hasMore(): Boolean {
        return fragment.rrBlocksAdapter.paginationState.hasMore
    }

    override fun isLoading(): Boolean {
        return fragment.rrBlocksAdapter.paginationState.isLoading
    }

    override fun loadNextPage() {
        // Setting the flag before the request makes isLoading() report true while the page is in
        // flight, so scrolling cannot trigger the same page twice.
        fragment.rrBlocksAdapter.paginationState.isLoading = true
        fragment.viewModel.loadRrBlocks(fragment.rrBlocksAdapter.paginationState.page)
    }
}
