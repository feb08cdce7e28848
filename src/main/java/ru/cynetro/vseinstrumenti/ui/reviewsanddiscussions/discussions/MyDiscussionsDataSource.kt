/*
 * Supplies pages of the user's discussions to BasePagingSource by asking DiscussionsRepository for
 * a given page number and size.
 */
package ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.discussions

import ru.cynetro.vseinstrumenti.data.model.MyDiscussion
import ru.cynetro.vseinstrumenti.data.repo.DiscussionsRepository
import ru.cynetro.vseinstrumenti.ui.base.paging.BasePagingSource
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingResponse

class MyDiscussionsDataSource(
    private val repository: DiscussionsRepository
) : BasePagingSource<MyDiscussion>() {

    /**
     * After each load this holds the total from the latest response. It can only be set inside
     * this class.
     */
    var nextKey: Int? = null
        private set

    override suspend fun loadPage(nextPage: Int, pageSize: Int): PagingResponse<MyDiscussion> {
        return repository.getMyDiscussions(nextPage, pageSize).also {
            nextKey = it.total
        }
    }
}
