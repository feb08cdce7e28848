/*
 * Passes paging and request work to the PagingViewModelDelegate. Paging load states from the
 * adapter go through loadPagingData into pagingData. getTreatments hands the repository's
 * treatments Flow to the delegate with treatmentsLoadingData as its target. refresh only sends an
 * event on treatmentsData through the base class's sendEvent.
 */
package ru.cynetro.vseinstrumenti.ui.treatments

import androidx.lifecycle.MutableLiveData
import androidx.paging.CombinedLoadStates

import kotlinx.coroutines.flow.Flow

import ru.cynetro.vseinstrumenti.data.repo.TreatmentsRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingViewModelDelegate

class TreatmentsViewModel(
    private val repository: TreatmentsRepository,
    private val pagingDelegate: PagingViewModelDelegate
) : BaseViewModel() {

    /** LiveData */
    val treatmentsData = MutableLiveData<Any>()
    val treatmentsLoadingData = MutableLiveData<Any>()
    val pagingData = MutableLiveData<Any>()

    fun loadPaging(liveData: MutableLiveData<Any>, data: CombinedLoadStates) {
        pagingDelegate.loadPaging(liveData, data)
    }

    fun loadPagingData(data: CombinedLoadStates) {
        loadPaging(pagingData, data)
    }

    fun getTreatments() {
        launchRequest(treatmentsLoadingData) { repository.getTreatments() }
    }

    fun refresh() {
        sendEvent(treatmentsData)
    }

    /**
     * The request is passed as a lambda, not an already-built Flow, so the delegate decides when
     * repository.getTreatments() runs.
     */
    fun launchRequest(liveData: MutableLiveData<Any>, request: () -> Flow<*>) =
        pagingDelegate.launchRequest(liveData, request)
}
