/*
 * Paginates the main page product feed. The endless scroll base class asks whether a page is
 * loading or more remain, and loadMore requests the page counter's current page from the view
 * model. The layout manager must be a LinearLayoutManager or a subclass, or construction throws.
 */
package ru.cynetro.vseinstrumenti.ui.home.main

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.vseinstrumenti.ui.utils.EndlessScrollListener

class ProductsPaginationListener internal constructor(
    private val fragment: MainFragment,
    layoutManager: RecyclerView.LayoutManager
) : EndlessScrollListener(
    layoutManager as LinearLayoutManager,
    6
) {

    override fun isLoading(): Boolean {
        return fragment.generalAdapter.getPageCounter().isLoading()
    }

    override fun hasMoreItems(): Boolean {
        return fragment.generalAdapter.getPageCounter().hasMoreItems()
    }

    override fun loadMore() {
        // Marking the counter as loading before the request makes isLoading true, so further
        // scrolling does not request the same page again.
        fragment.generalAdapter.getPageCounter().setLoading(true)
        fragment.viewModel.loadProducts(fragment.generalAdapter.getPageCounter().getPage())
    }
}
