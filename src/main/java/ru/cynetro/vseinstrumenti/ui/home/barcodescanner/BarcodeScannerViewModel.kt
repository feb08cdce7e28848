/*
 * Looks up scanned barcodes through the catalog repository and runs a two-second timeout,
 * reporting both to the UI through LiveData. search stores the query and binds the repository call
 * to searchResults through a SingleRequestSubscription. startTimeout makes timeoutEvent emit once,
 * from the main thread. Each job keeps its own handle so it can be disposed separately.
 */
package ru.cynetro.vseinstrumenti.ui.home.barcodescanner

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import androidx.lifecycle.MutableLiveData
import app.mvvm.SingleRequestSubscription
import java.util.concurrent.TimeUnit
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event

class BarcodeScannerViewModel(
    private val repository: CatalogRepository
) : BaseViewModel() {

    companion object

    val searchResults = MutableLiveData<Event<LoadState<Redirect>>>()
    var lastQuery: String? = null
        private set
    var isPaused: Boolean = false
    val timeoutEvent = MutableLiveData<Unit>()
    private var searchSubscription: SingleRequestSubscription? = null
    private var timerDisposable: Disposable? = null

    fun cancelSearch() {
        searchSubscription?.dispose()
    }

    fun search(query: String) {
        // A search is skipped only when an earlier subscription exists and reports isSubscribed as
        // false. With none yet, the null-safe check gives null, which is not equal to false, so
        // the first search runs.
        if (searchSubscription?.isSubscribed == false) {
            return
        }

        lastQuery = query
        val call = repository.getBarcodeInfo(query)

        searchSubscription = SingleRequestSubscription(
            call to searchResults
        ).apply {
            trackDisposable()
        }
    }

    fun startTimeout() {
        // Disposing the previous timer first means repeated calls restart the two-second countdown
        // rather than stacking emissions.
        timerDisposable?.dispose()
        timerDisposable = Observable
            .timer(2000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onTimerTick(it) }
    }

    private fun onTimerTick(tick: Long) {
        timeoutEvent.postValue(Unit)
    }

    override fun onCleared() {
        super.onCleared()
        // Only the timer is disposed here; the search subscription was handed to
        // trackDisposable instead.
        timerDisposable?.dispose()
    }
}
