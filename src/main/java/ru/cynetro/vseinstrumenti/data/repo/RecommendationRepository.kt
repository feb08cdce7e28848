/*
 * Fetches recommendation content from ApiService: paged infinite compilations, either general or
 * for one category, and blocks for a given page place. It also reports when a recommendation block
 * has been viewed. Each call casts the response's data field to the expected response type inside
 * map.
 */
package ru.cynetro.vseinstrumenti.data.repo

import recommendations.ViewRecommendationAliases
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Empty
import ru.cynetro.vseinstrumenti.data.model.ProductBlocksPlace
import ru.cynetro.vseinstrumenti.data.remote.ApiService
import ru.cynetro.vseinstrumenti.data.remote.request.ViewRecommendationBlockRequest
import ru.cynetro.vseinstrumenti.data.remote.response.InfinityCompilationResponse
import ru.cynetro.vseinstrumenti.data.remote.response.RRBlocksResponse

class RecommendationRepository(private val apiService: ApiService) {

    fun getInfinityCompilation(page: Int, pageSize: Int) =
        apiService.getInfinityCompilation(page, pageSize).map { it.data as InfinityCompilationResponse }

    /**
     * Category calls send an explicit path built from the category, so the category "drills"
     * yields "infinite-products/drills/".
     */
    fun getInfinityCompilationForCategory(
        category: String,
        page: Int,
        pageSize: Int
    ) = apiService.getInfinityCompilation(
        "infinite-products/${category}/",
        page,
        pageSize
    ).map { it.data as InfinityCompilationResponse }

    /**
     * @param place место блока на страничке
     * */
    fun getRrBlocks(place: ProductBlocksPlace, blockId: String? = null) =
        apiService.getRRBlocks(place.id, productId = blockId).map { it.data as RRBlocksResponse }

    fun trackViewRecommendation(blockId: String, screenType: ScreenType? = null): Any {
        // With a screen type, the block id is translated through ViewRecommendationAliases and
        // falls back to the given id when no alias resolves; without one, it is sent unchanged.
        val realBlockId = if (screenType != null) {
            ViewRecommendationAliases.resolveBlockName(
                screenType,
                blockId
            ) ?: blockId
        }
        else{
            blockId
        }
        return apiService.trackViewRecommendationBlock(ViewRecommendationBlockRequest(realBlockId)).map { it.data as Empty }
    }
}
