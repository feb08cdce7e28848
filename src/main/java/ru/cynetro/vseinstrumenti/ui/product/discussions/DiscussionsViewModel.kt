package ru.cynetro.vseinstrumenti.ui.product.discussions

import androidx.lifecycle.w_2
import androidx.lifecycle.p_2
import androidx.paging.d_2

import kotlinx.coroutines.o1_2
import kotlinx.coroutines.flow.c_2

import ru.cynetro.vseinstrumenti.data.model.Discussion
import ru.cynetro.vseinstrumenti.data.repo.DiscussionsRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingViewModelDelegate

/**
 * Holds separate receivers for loading, answer clicks and refreshes; paging work goes through the
 * delegate.
 */
class DiscussionsViewModel(
    private val repository: DiscussionsRepository,
    private val pagingDelegate: PagingViewModelDelegate
) : BaseViewModel(), p_2 {
    val discussionsLiveData = w_2<Any>()
    val answerClickLiveData = w_2<Discussion?>()
    val commentsLiveData = w_2<Any>()
    val answersLiveData = w_2<Any>()
    val discussionsPagingLiveData = w_2<d_2<Discussion>>()

    val pagedLiveData = w_2<d_2<Discussion>>()

    fun bindPaging(receiver: w_2<d_2<Discussion>>, data: d_2<Discussion>) {
        pagingDelegate.bind(receiver, data)
    }

    fun observePaged(data: d_2<Discussion>) {
        bindPaging(pagedLiveData, data)
    }

    /**
     * Each call starts a new job through the delegate into discussionsPagingLiveData. The returned
     * value is dropped here.
     */
    fun loadDiscussions(productId: String) {
        launchPagingJob(discussionsPagingLiveData) { repository.getDiscussions(productId) }
    }

    fun launchPagingJob(receiver: w_2<d_2<Discussion>>, loader: () -> c_2<d_2<Discussion>>): o1_2 {
        return pagingDelegate.launch(receiver, loader)
    }

    fun refreshDiscussions() {
        discussionsLiveData.refresh()
    }

    /**
     * Called with no argument, this posts null.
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
