/*
 * Adds pages of endless recommendations to rrBlocksAdapter and keeps its pagination flags in step
 * with the request. The loading indicator is on only while the state is Loading. Loading also
 * marks pagination as busy and tracks a LOAD event for EMPTY_CART.
 */
package ru.cynetro.vseinstrumenti.ui.cart._new

import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.analytics.EndlessRecommendAction
import ru.cynetro.vseinstrumenti.data.analytics.EndlessRecommendPlace
import ru.cynetro.vseinstrumenti.data.remote.response.InfinityCompilationResponse

internal class EndlessRecommendObserver(private val fragment: NewCartFragment) : (Resource<Any>) -> Unit {
    override fun invoke(data: Resource<Any>) {
        fragment.rrBlocksAdapter.showLoading(data is Resource.Loading)

        if (data is Resource.Success<*>) {
            val items = (data.value as InfinityCompilationResponse).items
            fragment.rrBlocksAdapter.addInfiniteProducts(items)
            // hasMore stays true only for a non-empty page. A page of 0 items sets it false; a
            // page of 20 keeps it true.
            fragment.rrBlocksAdapter.pagination().setHasMore(items.isNotEmpty())
            fragment.rrBlocksAdapter.pagination().setLoading(false)
        } else if (data is Resource.Loading) {
            fragment.rrBlocksAdapter.pagination().setLoading(true)
            fragment.analyticsManager.trackEndlessRecommend(EndlessRecommendAction.LOAD, EndlessRecommendPlace.EMPTY_CART)
        } else {
            // Error and Empty both clear hasMore and the loading flag.
            fragment.rrBlocksAdapter.pagination().setHasMore(false)
            fragment.rrBlocksAdapter.pagination().setLoading(false)
        }
    }
}
