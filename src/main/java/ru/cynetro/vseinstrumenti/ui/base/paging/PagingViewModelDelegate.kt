/*
 * Bridges Paging 3 into LiveData. publishLoadState maps the source refresh state to a loading,
 * error or success resource, and launchPagingData collects a paging flow into LiveData.
 */
package ru.cynetro.vseinstrumenti.ui.base.paging

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.mvvm.LoadState as Resource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel

class PagingViewModelDelegate : BaseViewModel() {

    fun publishLoadState(liveData: MutableLiveData<Resource<Any>>, loadStates: CombinedLoadStates) {
        when (loadStates.source.refresh) {
            is LoadState.Loading -> liveData.value = Resource.loading()
            is LoadState.Error -> liveData.value = Resource.error(
                (loadStates.source.refresh as? LoadState.Error)?.error ?: Exception()
            )
            is LoadState.NotLoading -> liveData.value = Resource.success(PagingUtils())
        }
    }

    /**
     * cachedIn keeps loaded pages for the life of viewModelScope, whose main dispatcher allows
     * setting value directly. collectLatest drops an older PagingData when a newer one arrives,
     * and the returned Job lets the caller cancel collection.
     */
    fun MutableLiveData<PagingData<Any>>.launchPagingData(block: () -> Flow<PagingData<Any>>): Job = viewModelScope.launch {
        block.invoke()
            .cachedIn(viewModelScope)
            .collectLatest { pagingData ->
                this@launchPagingData.value = pagingData
            }
    }
}
