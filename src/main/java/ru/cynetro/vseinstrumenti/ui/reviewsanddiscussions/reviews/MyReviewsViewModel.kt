package ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.reviews

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.p_2
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingData

import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.repo.ReviewsRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingViewModelDelegate

/**
 * p_2 is implemented by delegating to pagingDelegate.
 */
class MyReviewsViewModel(
    private val repository: ReviewsRepository,
    private val pagingDelegate: PagingViewModelDelegate
) : BaseViewModel(), p_2 by pagingDelegate {

    val pagingData: MutableLiveData<PagingData<MyReviewItem>> = MutableLiveData()
    val stateData: MutableLiveData<Resource<Unit>> = MutableLiveData()

    /**
     * Turns the adapter's load states into stateData, which the fragment uses to pick the visible
     * state view.
     */
    fun emitStatePaging(data: CombinedLoadStates) =
        pagingDelegate.collectPagingData(stateData, data)

    /**
     * Each call builds a new one-item list holding only the header.
     */
    fun headerItems(): ArrayList<MyReviewItem> {
        val items = ArrayList<MyReviewItem>()
        items.add(MyReviewItem.createHeader())
        return items
    }

    fun loadReviews() {
        // Every call starts a new paged load from getMyReviews, delivered through pagingData.
        pagingDelegate.startPagingLoad(pagingData) {
            repository.getMyReviews()
        }
    }
}
