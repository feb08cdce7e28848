/*
 * Feeds paged news to the paging library. The initial load and range loads both go through
 * loadNews with a page size and offset, and differ only in how the result reaches the callback.
 * loadNews cancels the previous request, passes the repository call to prepareRequest, subscribes,
 * and registers a retry that repeats the same arguments.
 */
package ru.cynetro.vseinstrumenti.ui.news.datasource

import ru.cynetro.vseinstrumenti.data.RxSchedulers as AppSchedulers
import ru.cynetro.vseinstrumenti.data.model.News
import ru.cynetro.vseinstrumenti.data.repo.NewsRepository
import ru.cynetro.vseinstrumenti.ui.utils.BaseDataSource

class NewsDataSource(private val repository: NewsRepository): BaseDataSource<News>() {

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<News>) {
        loadNews(params.requestedLoadSize, 0) { callback.onResult(it, 0) }
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<News>) {
        loadNews(params.loadSize, params.startPosition) { callback.onResult(it) }
    }

    private fun loadNews(pageSize: Int, offset: Int, successCallback: (List<News>) -> Unit) {
        // Cancels the earlier request so that only the newest load delivers results.
        currentDisposable()?.dispose()

        // The first page (offset 0) is treated as the initial request
        val single = prepareRequest(
            repository
                .getNews(pageSize, offset)
                .subscribeOn(AppSchedulers.io()),
            offset == 0
        )
        setDisposable(
            single.subscribe(
                { news ->
                successCallback(news)
                // Fewer items than requested invalidates this source, for example 8 returned for a
                // page size of 20.
                if (news.size < pageSize) {
                    invalidate()
                }
                },
                {
                    // Errors are only printed here, and the callback is not called.
                    it.printStackTrace()
                }
            )
        )

        // Registered on every call, before the result arrives, so the retry always repeats the
        // latest request.
        setRetryAction { retryLoadNews(pageSize, offset, successCallback) }
    }

    private fun retryLoadNews(pageSize: Int, offset: Int, successCallback: (List<News>) -> Unit) {
        loadNews(pageSize, offset, successCallback)
    }

}
