/*
 * Sets up the recommendation blocks below the cart from a blocks response and starts the follow-up
 * loads. The first lazy block keeps its position and is loaded separately through the view model.
 * The other non-lazy blocks are set at once. A non-empty infinite-products title becomes the
 * adapter's source id and starts endless loading.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.remote.response.RRBlocksResponse

internal class RrBlocksHandler(private val fragment: CartFragment) :
    Function1<LoadState<*>?, Unit> {

    override fun invoke(p1: LoadState<*>?) {
        fragment.rrBlocksAdapter.setShowLoader(p1 is LoadState.Loading)
        if (p1 is LoadState.SuccessState<*>) {
            val rrBlocks = p1.data as RRBlocksResponse
            val infiniteScrollBlocks = rrBlocks.blocks
            val sourceId = rrBlocks.infiniteProducts?.title
            if (!infiniteScrollBlocks.isNullOrEmpty()) {
                val productsBlock = infiniteScrollBlocks
                    .find { it.isLazy == true }
                productsBlock?.let { block ->
                    val position = infiniteScrollBlocks.indexOf(productsBlock)
                    fragment.rrBlocksAdapter.setProductsBlock(block, position)
                    fragment.viewModel.loadRecommendations(block)
                }
                fragment.rrBlocksAdapter.setBlocks(infiniteScrollBlocks.filter { it.isLazy != true })
            }
            if (!sourceId.isNullOrEmpty()) {
                fragment.rrBlocksAdapter.sourceId = sourceId
                // hasMore is set before the first page is requested, so paging starts as open.
                fragment.rrBlocksAdapter.pagingState.setHasMore(true)
                fragment.viewModel.loadInfiniteProducts()
            }
        }
    }
}
