/*
 * Exposes a product's discussions and the user's own discussions through ApiService, and posts new
 * discussions. The suspend getters fetch one page each and repackage the response's total and
 * items as a PagingResponse. The paged methods wrap paging sources in Paging 3 Pagers and return
 * their flows.
 */
package ru.cynetro.vseinstrumenti.data.repo

import androidx.paging.Pager
import androidx.paging.PagingConfig
import io.reactivex.Single
import ru.cynetro.vseinstrumenti.data.model.Discussion
import ru.cynetro.vseinstrumenti.data.model.Discussions
import ru.cynetro.vseinstrumenti.data.model.Empty
import ru.cynetro.vseinstrumenti.data.model.MyDiscussion
import ru.cynetro.vseinstrumenti.data.model.MyDiscussions
import ru.cynetro.vseinstrumenti.data.remote.ApiService
import ru.cynetro.vseinstrumenti.data.remote.request.WriteDiscussionRequest
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingResponse
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingSourceFactory
import ru.cynetro.vseinstrumenti.ui.product.discussions.DiscussionsPagingSource
import ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.discussions.MyDiscussionsDataSource

class DiscussionsRepository(
    private val api: ApiService
) {

    companion object {}

    suspend fun getDiscussions(
        productId: String,
        page: Int,
        pageSize: Int
    ): PagingResponse<Discussion> {
        // Unwraps the response envelope's data, and the page's items travel together with the
        // overall total.
        val discussions: Discussions =
            api.getDiscussions(productId, page, pageSize).data
        return PagingResponse(discussions.total, discussions.items)
    }

    /**
     * Paging calls the factory on every invalidation, so each time a fresh DiscussionsPagingSource
     * is built for this product and handed this repository. Pages and the first load are both 20
     * items, and the next load starts when 5 items remain before an edge.
     */
    fun pagedDiscussions(productId: String) = Pager(
        config = PagingConfig(20, prefetchDistance = 5, enablePlaceholders = true, initialLoadSize = 20),
        pagingSourceFactory = PagingSourceFactory { DiscussionsPagingSource(productId, this@DiscussionsRepository) }
    ).flow

    suspend fun getMyDiscussions(
        page: Int,
        pageSize: Int
    ): PagingResponse<MyDiscussion> {
        // Unlike getDiscussions, this API call takes pageSize before page.
        val myDiscussions: MyDiscussions =
            api.getMyDiscussions(pageSize, page).data
        return PagingResponse(myDiscussions.total, myDiscussions.items)
    }

    /**
     * The factory hands back the caller's own source instance. Pages are 5 items and the initial
     * load is 20, and prefetching begins 20 items from an edge, so several pages are requested
     * ahead.
     */
    fun pagedMyDiscussions(source: MyDiscussionsDataSource) = Pager(
        config = PagingConfig(5, prefetchDistance = 20, enablePlaceholders = true, initialLoadSize = 20),
        pagingSourceFactory = PagingSourceFactory { source }
    ).flow

    /**
     * Errors pass through the Single unchanged, and a success yields only the data payload.
     */
    fun postDiscussion(request: WriteDiscussionRequest): Single<Empty> = api.postDiscussion(request).map { it.data }

}
