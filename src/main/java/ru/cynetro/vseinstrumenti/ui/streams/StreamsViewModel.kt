/*
 * Exposes paged stream data to the UI through two LiveData holders, handing all fetching and
 * binding to the injected paging delegate. loadStreams has the delegate fill streamsLiveData from
 * the repository's flow, while bindPagingData has it bind an already built page set into
 * pagingLiveData.
 */
package ru.cynetro.vseinstrumenti.ui.streams

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import ru.cynetro.vseinstrumenti.data.model.Stream
import ru.cynetro.vseinstrumenti.data.repo.StreamsRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingViewModelDelegate

class StreamsViewModel(
    private val repository: StreamsRepository,
    private val pagingDelegate: PagingViewModelDelegate
) : BaseViewModel() {

    val streamsLiveData = MutableLiveData<PagingData<Stream>>()
    val pagingLiveData = MutableLiveData<PagingData<Stream>>()

    fun loadStreams() {
        fetchPaged(streamsLiveData) { repository.getStreams() }
    }

    /**
     * Returns the delegate's Job so a caller can cancel the fetch, but loadStreams drops it.
     */
    fun <T : Any> fetchPaged(target: MutableLiveData<PagingData<T>>,
        fetcher: () -> Flow<PagingData<T>>
    ): Job = pagingDelegate.fetchPaged(target, fetcher)

    fun <T : Any> bindPaging(target: MutableLiveData<PagingData<T>>, data: PagingData<T>) {
        pagingDelegate.bindPaging(target, data)
    }

    fun bindPagingData(data: PagingData<Stream>) {
        bindPaging(pagingLiveData, data)
    }
}
