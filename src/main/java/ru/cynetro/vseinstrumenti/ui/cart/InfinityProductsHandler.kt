/*
 * Feeds pages of the endless recommendation list into the adapter and keeps its paging state in
 * step with the load. The footer loader and the loading flag follow the Loading state. Success
 * appends the page under its recommendation block id. Any other state, including errors, Idle and
 * null, turns hasMore off.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.remote.response.InfinityCompilationResponse

internal class InfinityProductsHandler(private val fragment: CartFragment) :
    Function1<LoadState<*>?, Unit> {

    override fun invoke(p1: LoadState<*>?) {
        fragment.rrBlocksAdapter.setShowLoader(p1 is LoadState.Loading)
        if (p1 is LoadState.SuccessState<*>) {
            val compilation = p1.data as InfinityCompilationResponse
            val products = compilation.items
            val blockId = compilation.recommendationBlockId
            fragment.rrBlocksAdapter.appendProducts(products, blockId)
            // An empty page sets hasMore to false, the same as a failure does. A non-empty page
            // keeps it true.
            fragment.rrBlocksAdapter.pagingState.setHasMore(products.isNotEmpty())
                fragment.rrBlocksAdapter.pagingState.setLoading(false)
        } else if (p1 is LoadState.Loading) {
                fragment.rrBlocksAdapter.pagingState.setLoading(true)
        } else {
            fragment.rrBlocksAdapter.pagingState.setHasMore(false)
            fragment.rrBlocksAdapter.pagingState.setLoading(false)
        }
    }
}
