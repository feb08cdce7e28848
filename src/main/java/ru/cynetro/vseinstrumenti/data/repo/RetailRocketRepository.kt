/*
 * Fetches recommendation data from ApiService and reports when a recommendation block was viewed.
 * Each method passes its arguments on and casts the reply's data to the type the method returns.
 */
package ru.cynetro.vseinstrumenti.data.repo

import io.reactivex.Single
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager
import ru.cynetro.vseinstrumenti.data.model.Empty
import ru.cynetro.vseinstrumenti.data.model.ProductBlocksPlace
import ru.cynetro.vseinstrumenti.data.remote.ApiService
import ru.cynetro.vseinstrumenti.data.remote.request.ViewRecommendationBlockRequest
import ru.cynetro.vseinstrumenti.data.remote.response.InfinityCompilationResponse
import ru.cynetro.vseinstrumenti.data.remote.response.RRBlocksResponse

class RetailRocketRepository(
    private val apiService: ApiService,
    private val remoteConfigManager: RemoteConfigManager
) {

    /**
     * offset and limit go to the API with no checks, so the caller must keep the paging bounds
     * valid.
     */
    fun getInfinityCompilation(offset: Int, limit: Int): Single<InfinityCompilationResponse> {
        return apiService.getInfinityCompilation(offset, limit)
            .map { it.data as InfinityCompilationResponse }
    }

    /**
     * Only the id of the place is sent. productId defaults to null and is passed on unchanged, so
     * blocks can be requested with or without a product.
     */
    fun getRRBlocks(
        place: ProductBlocksPlace,
        productId: String? = null
    ): Single<RRBlocksResponse> {
        return apiService.getRRBlocks(
            placeId = place.id,
            productId = productId
        )
            .map { it.data as RRBlocksResponse }
    }

    /**
     * Sends the widget id as the request's blockId and discards the reply's content by casting it
     * to Empty.
     */
    fun trackBlockViewedEvent(widgetId: String): Single<Empty> {
        return apiService.trackViewRecommendationBlock(
            ViewRecommendationBlockRequest(blockId = widgetId)
        ).map { it.data as Empty }
    }
}
