/*
 * Serves the discussions screen: paging flows from the repository are started through
 * PagingViewModelDelegate and delivered into LiveData that the view observes. Besides the paging
 * streams, it holds untyped LiveData that the refresh methods trigger, plus an answer-click event
 * that the view can post.
 */
package ru.cynetro.vseinstrumenti.ui.product.discussions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleObserver
import androidx.paging.PagingData

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

import ru.cynetro.vseinstrumenti.data.model.Discussion
import ru.cynetro.vseinstrumenti.data.repo.DiscussionsRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingViewModelDelegate

class DiscussionsViewModel(
    private val repository: DiscussionsRepository,
    private val pagingDelegate: PagingViewModelDelegate
) : BaseViewModel(), LifecycleObserver {
    /**
     * Typed Any and touched here only through refresh().
     */
    val discussionsLiveData = MutableLiveData<Any>()
    val answerClickLiveData = MutableLiveData<Discussion?>()
    val commentsLiveData = MutableLiveData<Any>()
    val answersLiveData = MutableLiveData<Any>()
    val discussionsPagingLiveData = MutableLiveData<PagingData<Discussion>>()

    val pagedLiveData = MutableLiveData<PagingData<Discussion>>()

    /**
     * Both paging entry points go through the shared delegate, which decides how data reaches the
     * receiver.
     */
    fun bindPaging(receiver: MutableLiveData<PagingData<Discussion>>, data: PagingData<Discussion>) {
        pagingDelegate.bind(receiver, data)
    }

    /**
     * Always targets pagedLiveData.
     */
    fun observePaged(data: PagingData<Discussion>) {
        bindPaging(pagedLiveData, data)
    }

    /**
     * Only the loader lambda is handed over, so the repository call happens whenever the delegate
     * invokes it.
     */
    fun loadDiscussions(productId: String) {
        launchPagingJob(discussionsPagingLiveData) { repository.getDiscussions(productId) }
    }

    /**
     * The returned Job lets the caller cancel the load.
     */
    fun launchPagingJob(receiver: MutableLiveData<PagingData<Discussion>>, loader: () -> Flow<PagingData<Discussion>>): Job {
        return pagingDelegate.launch(receiver, loader)
    }

    fun refreshDiscussions() {
        discussionsLiveData.refresh()
    }

    /**
     * Defaults to null when no particular discussion is involved.
     */
    fun postAnswerClick(discussion: Discussion? = null) {
        answerClickLiveData.post(discussion)
    }

    fun refreshAnswers() {
        answersLiveData.refresh()
    }

    fun refreshComments() {
        commentsLiveData.refresh()
    }
}
