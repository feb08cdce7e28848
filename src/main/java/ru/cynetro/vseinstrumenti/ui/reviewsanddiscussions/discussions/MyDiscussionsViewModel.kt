package ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.discussions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.p_2
import androidx.paging.PagingData
import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.Job
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.model.MyDiscussion
import ru.cynetro.vseinstrumenti.data.repo.DiscussionsRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingViewModelDelegate

/**
 * Holds the paged discussion list and its load states; collecting and posting paging data is done
 * by pagingDelegate.
 */
class MyDiscussionsViewModel(
    private val discussionsRepository: DiscussionsRepository,
    private val pagingDelegate: PagingViewModelDelegate
) : BaseViewModel(), p_2 {

    val writeCommentEvents = MutableLiveData<Event<WriteCommentData>>()
    val discussionsPagingData = MutableLiveData<PagingData<MyDiscussion>>()
    val pagingEvents = MutableLiveData<Resource<*>>()

    override fun A(target: MutableLiveData<Resource<*>>, data: CombinedLoadStates) {
        pagingDelegate.postLoadStates(target, data)
    }

    /**
     * Load-state updates from the fragment always go to pagingEvents.
     */
    fun postPagingUpdate(update: CombinedLoadStates) = A(pagingEvents, update)
    override fun G(
        target: MutableLiveData<PagingData<MyDiscussion>>,
        loader: () -> Flow<PagingData<MyDiscussion>>
    ): Job = pagingDelegate.collectPagingData(target, loader)

    fun loadMyDiscussions() {
        // The value returned by G is not kept, so this call has no handle to stop the collection.
        G(discussionsPagingData) { discussionsRepository.getMyDiscussions() }
    }

    fun sendWriteCommentEvent(
        discussionId: String?,
        userName: String,
        parentId: String
    ) {
        // parentId is required; the fragment sends this only once a discussion id has been
        // resolved.
        postEvent(
            writeCommentEvents,
            WriteCommentData(discussionId, userName, parentId)
        )
    }

}
