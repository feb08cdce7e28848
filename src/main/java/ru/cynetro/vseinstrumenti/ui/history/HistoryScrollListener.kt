package ru.cynetro.vseinstrumenti.ui.history

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.vseinstrumenti.ui.utils.EndlessScrollListener

/**
 * The cast fails for any layout manager that is not a LinearLayoutManager.
 */
class HistoryScrollListener(private val fragment: HistoryFragment, layoutManager: RecyclerView.LayoutManager) :
    EndlessScrollListener(layoutManager as LinearLayoutManager) {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Visible items are handled before the base class decides whether to load more.
        fragment.handleVisibleItemsScroll()
        super.onScrolled(recyclerView, dx, dy)
    }

    override fun isLoading() = fragment.adapter?.canLoadMore() ?: false

    override fun hasMoreItems() = fragment.adapter?.isRefreshing() == false

    override fun loadMore() {
        // The number of order rows shown, without the informer row, is the next page's offset.
        // Nothing happens if the adapter is null.
        fragment.adapter?.apply { fragment.viewModel.loadPage(itemCountWithoutLoader()) }
    }
}
