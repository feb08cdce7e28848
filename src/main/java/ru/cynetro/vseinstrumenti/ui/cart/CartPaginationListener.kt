/*
 * Endless-scroll hook whose loading and has-more flags live in the pagination state of the
 * fragment's rrBlocksAdapter, and which loads the next page from the offset stored there.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.vseinstrumenti.ui.utils.EndlessScrollListener

class CartPaginationListener(private val fragment: CartFragment, layoutManager: RecyclerView.LayoutManager?) :
    EndlessScrollListener(layoutManager as LinearLayoutManager) {
    override fun isLoading(): Boolean {
        return fragment.rrBlocksAdapter.paginationState.isLoading
    }

    override fun hasMoreItems(): Boolean {
        return fragment.rrBlocksAdapter.paginationState.hasMore
    }

    override fun loadMore() {
        with(fragment) {
            // The flag is set before the request so that later scroll events do not load the same
            // offset again; nothing here clears it.
            rrBlocksAdapter.paginationState.isLoading = true
            viewModel.loadMoreRrBlocks(rrBlocksAdapter.paginationState.offset)
        }
    }
}
