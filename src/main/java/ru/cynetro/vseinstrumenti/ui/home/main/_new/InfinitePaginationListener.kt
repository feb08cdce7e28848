package ru.cynetro.vseinstrumenti.ui.home.main._new

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.vseinstrumenti.ui.utils.PagingScrollListener

/**
 * A [PagingScrollListener] specialization for the infinite scroll product grid.
 * Delegates paging state and initiates loading of more products when the user scrolls.
 *
 * @param fragment The owning [NewMainFragment].
 * @param layoutManager The RecyclerView's layout manager, expected to be a [LinearLayoutManager].
 */
class InfinitePaginationListener internal constructor(
    private val fragment: NewMainFragment,
    layoutManager: RecyclerView.LayoutManager?
) : PagingScrollListener(layoutManager as LinearLayoutManager, 6) {
    /**
     * Both flags are read from the adapter's pagination, so this listener keeps no paging state of
     * its own.
     */
    override val isLoading: Boolean
        get() = fragment.generalAdapter.infinityFooter.isLoading
    override val isLastPage: Boolean
        get() = !fragment.generalAdapter.infinityFooter.hasMore

    /**
     * Marks loading before requesting the next page, so isLoading blocks a duplicate request
     * meanwhile.
     */
    override fun loadMoreItems() {
        fragment.generalAdapter.infinityFooter.updateLoading(true)
        fragment.viewModel.loadProducts(fragment.generalAdapter.infinityFooter.offset)
    }
}
