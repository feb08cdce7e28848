/*
 * Drives the postpay contract screen by requesting contract settings and paged operations from the
 * repository, delivering results as one-shot events on LiveData while screen state lives in a
 * StateFlow. The juridical person id must be stored through updateUiState first, or loadNextPage
 * and refresh return without doing anything. Callers report each loaded page through
 * onContractsLoaded, which appends items and advances currentPage so the next offset moves
 * forward. A list error blocks further paging until retryLoadNextPage clears it.
 */
package ru.cynetro.vseinstrumenti.ui.postpay

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.cynetro.vseinstrumenti.data.model.PostpayContract
import ru.cynetro.vseinstrumenti.data.model.PostpayContractOperation
import ru.cynetro.vseinstrumenti.data.remote.request.PostpayContractOperationsRequest
import ru.cynetro.vseinstrumenti.data.remote.response.PostpayContractOperationsResponse
import ru.cynetro.vseinstrumenti.data.repo.CabinetRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import app.mvvm.SingleRequestSubscription
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.ui.base.Event

class PostpayContractViewModel(
    private val cabinetRepository: CabinetRepository
) : BaseViewModel() {
    private var listJob: SingleRequestSubscription? = null
    private var contractJob: SingleRequestSubscription? = null

    /**
     * Zero-based count of pages already appended; multiplied by pageSize it gives the next request
     * offset.
     */
    private var currentPage = 0

    private val uiState = MutableStateFlow(PostpayContractUiState())
    val uiStateFlow: StateFlow<PostpayContractUiState> = uiState.asStateFlow()

    val contractLiveData = MutableLiveData<Event<LoadState<PostpayContract>>>()
    val listLiveData = MutableLiveData<Event<LoadState<PostpayContractOperationsResponse>>>()
    val errorEvents = MutableLiveData<Event<Any?>>()

    private val pageSize: Int = 20
    /**
     * Every parameter defaults to the current value, so callers pass only what changes; for
     * example, updateUiState(listUiState = next) leaves the contract and flags untouched.
     */
    fun updateUiState(
        juridicalPersonId: String? = uiState.value.juridicalPersonId,
        postpayGuid: String = uiState.value.postpayGuid,
        postpayContract: PostpayContract? = uiState.value.postpayContract,
        isLoading: Boolean = uiState.value.isLoading,
        isRefreshing: Boolean = uiState.value.isRefreshing,
        error: String? = uiState.value.error,
        listUiState: PostpayContractListUiState = uiState.value.listUiState
    ) {
        uiState.update { state ->
            state.copy(
                juridicalPersonId = juridicalPersonId,
                postpayGuid = postpayGuid,
                postpayContract = postpayContract,
                isLoading = isLoading,
                isRefreshing = isRefreshing,
                error = error,
                listUiState = listUiState
            )
        }
    }

    fun loadContracts(juristicId: String, postpayGuid: String, limit: Int, offset: Int) {
        val current = uiStateFlow.value.listUiState
        // Refuses overlapping or pointless requests while a page is loading, after a short page
        // ended the list, or after a failure until retryLoadNextPage clears the error.
        if (current.isLoading || current.endReached || current.error != null) return

        val next = current.copy(
            isLoading = true,
            error = null
        )
        updateUiState(listUiState = next)

        val single = cabinetRepository.getPostpayContractOperations(
            juristicId,
            postpayGuid,
            PostpayContractOperationsRequest(limit, offset)
        )

        // Disposes the previous list subscription before replacing it, so only the newest request
        // stays tracked for listLiveData.
        listJob?.dispose()
        listJob = SingleRequestSubscription(single to listLiveData).also {
            it.trackDisposable()
        }
    }

    fun loadContract(juristicId: String, postpayGuid: String) {
        // A pull-to-refresh that refresh set keeps its indicator instead of the full-screen loader.
        updateUiState(isLoading = !uiState.value.isRefreshing)

        val single = cabinetRepository.getPostpayContractSettings(juristicId, postpayGuid)

        contractJob?.dispose()
        contractJob = SingleRequestSubscription(single to contractLiveData).also {
            it.trackDisposable()
        }
    }

    fun loadNextPage() {
        val juridicalPersonId = uiStateFlow.value.juridicalPersonId ?: return
        val postpayGuid = uiStateFlow.value.postpayGuid
        // The offset follows from pages already loaded: after two pages currentPage is 2, so the
        // request asks for 20 items from offset 40.
        loadContracts(juridicalPersonId, postpayGuid, pageSize, currentPage * pageSize)
    }

    fun notifyError() {
        errorEvents.fireOneShotEvent()
    }

    fun refresh(isPullToRefresh: Boolean) {
        val uiState = uiStateFlow.value
        val juridicalPersonId = uiState.juridicalPersonId ?: return
        val postpayGuid = uiState.postpayGuid

        // Restarting at page zero with a fresh list state makes the next loadNextPage fetch from
        // offset 0, and previously appended items are dropped.
        currentPage = 0

        updateUiState(
            postpayContract = null,
            isLoading = !isPullToRefresh,
            isRefreshing = isPullToRefresh,
            error = null,
            listUiState = PostpayContractListUiState()
        )

        loadContract(juridicalPersonId, postpayGuid)
    }

    fun retryLoadNextPage() {
        // Clearing the error, and a loading flag that would also block, lets the guard in
        // loadContracts pass again.
        val updated = uiStateFlow.value.listUiState.copy(isLoading = false, error = null)
        updateUiState(listUiState = updated)
        loadNextPage()
    }

    fun onContractsLoaded(list: List<PostpayContractOperation>) {
        val current = uiStateFlow.value.listUiState

        // A page shorter than pageSize marks the end: 13 items set endReached, while exactly 20
        // allow one more request, which may return nothing.
        val next = current.copy(
            items = current.items + list,
            isLoading = false,
            error = null,
            endReached = list.size < pageSize
        )
        updateUiState(listUiState = next)
        currentPage += 1
    }
}
