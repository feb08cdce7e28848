/*
 * Loads one page of reviews for a product by building a request from the current settings, namely
 * the sort type, the filters and the type of the first active tab, together with the page number
 * and size.
 */
package ru.cynetro.vseinstrumenti.ui.product.review

import ru.cynetro.vseinstrumenti.data.model.ReviewsSettings
import ru.cynetro.vseinstrumenti.data.remote.request.GetReviewsRequest
import ru.cynetro.vseinstrumenti.data.repo.ReviewsRepository
import ru.cynetro.vseinstrumenti.ui.base.paging.BasePagingSource
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingResponse

class ReviewsPagingSource(
    private val repository: ReviewsRepository,
    private val productId: String,
    private var settings: ReviewsSettings?
) :
    BasePagingSource<ReviewWrapper>() {
    override suspend fun loadPage(page: Int, pageSize: Int): PagingResponse<ReviewWrapper> {
        // With null settings, the sort, filters and tab are all sent as null, and the repository's
        // response is returned as is.
        return repository.getReviews(
            productId,
            GetReviewsRequest(
                settings?.selectedSortType,
                settings?.filters,
                pageSize,
                page,
                settings?.tabs?.firstOrNull { it.isActive }?.type?.toString()
            )
        )
    }
}
