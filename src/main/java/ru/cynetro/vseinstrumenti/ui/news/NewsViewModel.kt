/*
 * Exposes two LiveData streams of paged articles and leaves the work to PagingViewModelDelegate.
 * loadArticles has the delegate launch the repository's article flow into articles, while
 * submitPagingData passes ready PagingData to the delegate to bind into pagingData.
 */
package ru.cynetro.vseinstrumenti.ui.news

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import ru.cynetro.vseinstrumenti.data.model.Article
import ru.cynetro.vseinstrumenti.data.repo.NewsRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingViewModelDelegate

class NewsViewModel(
    private val repository: NewsRepository,
    private val pagingDelegate: PagingViewModelDelegate
) : BaseViewModel() {

    val articles = MutableLiveData<PagingData<Article>>()

    val pagingData = MutableLiveData<PagingData<Article>>()

    fun bindPagingData(liveData: MutableLiveData<PagingData<Article>>, pagingData: PagingData<Article>) {
        pagingDelegate.bind(liveData, pagingData)
    }

    fun submitPagingData(pagingData: PagingData<Article>) {
        bindPagingData(this.pagingData, pagingData)
    }

    fun loadArticles() {
        launchPaging(articles) {
            // Passed as a lambda, so the delegate decides when the repository flow is created.
            repository.articlesSource()
        }
    }

    /**
     * Returns the delegate's Job; loadArticles ignores it.
     */
    fun launchPaging(liveData: MutableLiveData<PagingData<Article>>, source: () -> Flow<PagingData<Article>>): Job {
        return pagingDelegate.launch(liveData, source)
    }
}
