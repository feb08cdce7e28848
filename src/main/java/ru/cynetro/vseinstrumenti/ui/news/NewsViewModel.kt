package ru.cynetro.vseinstrumenti.ui.news

import androidx.lifecycle.w_2
import androidx.paging.d_2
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

    /**
     * loadArticles fills articles, while submitPagingData fills pagingData.
     */
    val articles = w_2<d_2<Article>>()

    val pagingData = w_2<d_2<Article>>()

    fun bindPagingData(liveData: w_2<d_2<Article>>, pagingData: d_2<Article>) {
        pagingDelegate.bind(liveData, pagingData)
    }

    fun submitPagingData(pagingData: d_2<Article>) {
        bindPagingData(this.pagingData, pagingData)
    }

    fun loadArticles() {
        // Each call starts a new collection through the delegate and does not keep the returned
        // Job.
        launchPaging(articles) {
            repository.articlesSource()
        }
    }

    /**
     * The returned Job lets the caller cancel this collection.
     */
    fun launchPaging(liveData: w_2<d_2<Article>>, source: () -> Flow<d_2<Article>>): Job {
        return pagingDelegate.launch(liveData, source)
    }
}
