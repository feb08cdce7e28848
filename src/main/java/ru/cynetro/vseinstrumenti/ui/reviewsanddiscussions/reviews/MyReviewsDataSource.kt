/*
 * Loads one page of the current user's reviews from the repository and wraps each review in a
 * MyReviewItem for the base paging source, also keeping the reported total in nextKey.
 */
package ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.reviews

import ru.cynetro.vseinstrumenti.data.repo.ReviewsRepository
import ru.cynetro.vseinstrumenti.ui.base.paging.BasePagingSource
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingResponse
import ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.ReviewsAndDiscussionsItem

class MyReviewsDataSource(
    private val repository: ReviewsRepository
) : BasePagingSource<ReviewsAndDiscussionsItem.MyReviewItem>() {

    var nextKey: Int? = null
        private set

    override suspend fun loadPage(page: Int, pageSize: Int): PagingResponse<ReviewsAndDiscussionsItem.MyReviewItem> {
        val response = repository.getMyReviews(page, pageSize)

        // Overwritten on every load, so it holds the total from whichever page loaded last.
        nextKey = response.total

        // A null items list is passed on as null rather than as an empty list.
        return PagingResponse(response.total, response.items?.map { ReviewsAndDiscussionsItem.MyReviewItem(it) })
    }
}
