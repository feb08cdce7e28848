/*
 * Holds the LiveData the discussions fragment observes: paged discussions, load states turned into
 * LoadState values by the paging delegate, and write-comment events. loadMyDiscussions sends a
 * repository paging flow into discussionsPagingData through the delegate. postPagingUpdate takes
 * the adapter's CombinedLoadStates and pushes them into pagingEvents.
 */
package ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.discussions

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData
import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.Job
import app.mvvm.LoadState as Resource
import ru.cynetro.vseinstrumenti.data.model.MyDiscussion
import ru.cynetro.vseinstrumenti.data.repo.DiscussionsRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingViewModelDelegate

class MyDiscussionsViewModel(
    private val discussionsRepository: DiscussionsRepository,
    private val pagingDelegate: PagingViewModelDelegate
) : BaseViewModel() {

    val writeCommentEvents = MutableLiveData<Event<WriteCommentData>>()
    val discussionsPagingData = MutableLiveData<PagingData<MyDiscussion>>()
    val pagingEvents = MutableLiveData<Resource<Any>>()

    /**
     * Converts data into a value in target, entirely through the delegate's publishLoadState.
     */
    fun A(target: MutableLiveData<Resource<Any>>, data: CombinedLoadStates) {
        pagingDelegate.publishLoadState(target, data)
    }

    fun postPagingUpdate(update: CombinedLoadStates) = A(pagingEvents, update)
    /**
     * Widens target and loader to Any-typed forms so that the delegate's launchPagingData
     * extension accepts them, and returns the Job that it launches.
     */
    @Suppress("UNCHECKED_CAST")
    fun G(
        target: MutableLiveData<PagingData<MyDiscussion>>,
        loader: () -> Flow<PagingData<MyDiscussion>>
    ): Job = with(pagingDelegate) { (target as MutableLiveData<PagingData<Any>>).launchPagingData(loader as () -> Flow<PagingData<Any>>) }

    fun loadMyDiscussions() {
        // Each call builds a new MyDiscussionsDataSource and launches a new flow. The returned Job
        // is not kept.
        G(discussionsPagingData) { discussionsRepository.pagedMyDiscussions(MyDiscussionsDataSource(discussionsRepository)) }
    }

    fun sendWriteCommentEvent(
        discussionId: String?,
        userName: String,
        parentId: String
    ) {
        // postValue lets this be called from any thread, and observers receive the event on the
        // main thread.
        writeCommentEvents.postValue(
            Event(WriteCommentData(discussionId, userName, parentId))
        )
    }

}

/** What the fragment needs to open the comment screen for a discussion. */
data class WriteCommentData(val discussionId: String?, val userName: String, val parentId: String)
