/*
 * Holds the user's reviews and their load state as LiveData for the fragment. loadReviews builds a
 * paged flow from the repository over MyReviewsDataSource and has the delegate publish it into
 * pagingData. emitStatePaging turns adapter load states into stateData through the same delegate.
 */
package ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.reviews

import androidx.lifecycle.MutableLiveData
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingData

import app.mvvm.LoadState as Resource
import ru.cynetro.vseinstrumenti.data.repo.ReviewsRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingViewModelDelegate
import ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.ReviewsAndDiscussionsItem
import ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.ReviewsAndDiscussionsItem.MyReviewItem

/**
 * Paging work is delegated to pagingDelegate.
 */
class MyReviewsViewModel(
    private val repository: ReviewsRepository,
    private val pagingDelegate: PagingViewModelDelegate
) : BaseViewModel() {

    val pagingData: MutableLiveData<PagingData<MyReviewItem>> = MutableLiveData()
    val stateData: MutableLiveData<Resource<Any>> = MutableLiveData()

    fun emitStatePaging(data: CombinedLoadStates) =
        pagingDelegate.publishLoadState(stateData, data)

    /**
     * Returns a new list with exactly one header entry on every call.
     */
    fun headerItems(): ArrayList<ReviewsAndDiscussionsItem> {
        val items = ArrayList<ReviewsAndDiscussionsItem>()
        items.add(ReviewsAndDiscussionsItem.MyReviewsHeaderItem)
        return items
    }

    fun loadReviews() {
        @Suppress("UNCHECKED_CAST")
        with(pagingDelegate) { (pagingData as MutableLiveData<PagingData<Any>>).launchPagingData {
            repository.pagedMyReviews(MyReviewsDataSource(repository)) as kotlinx.coroutines.flow.Flow<PagingData<Any>>
        } }
    }
}
