/*
 * Loads manufacturers page by page for the paging library and reports progress through
 * requestState. loadInitial posts START and fetches from position 0. loadRange fetches from the
 * requested start and posts LOADING once subscribed. Each load then posts SUCCESS, EMPTY or ERROR.
 * Both loads share one disposable, so starting a load cancels the one before it, and a failed load
 * is stored so that retry() can run it again.
 */
package ru.cynetro.vseinstrumenti.ui.manufacturers

import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import ru.cynetro.vseinstrumenti.data.RxSchedulers as AppSchedulers
import ru.cynetro.vseinstrumenti.data.model.Manufacturer
import ru.cynetro.vseinstrumenti.data.repo.ManufacturerRepository
import ru.cynetro.vseinstrumenti.ui.base.LoadState
import ru.cynetro.vseinstrumenti.ui.base.RequestState

class ManufacturersDataSource(
    private val repository: ManufacturerRepository
) : PositionalDataSource<ManufacturerViewItem>() {
    /**
     * Set only when a load fails; it wraps a call that repeats the failed load with its original
     * params and callback.
     */
    private var retryRequest: Completable? = null
    private var disposable: Disposable? = null

    val requestState = MutableLiveData<LoadState>()
    /**
     * Filter and query are read each time a page is requested, so a change only affects requests
     * made after it.
     */
    var query: String? = null
    var filter: String? = null

    private fun setRetryRequest(action: Action?) {
        retryRequest = action?.let { Completable.fromAction(action) }
    }

    private fun toViewItems(list: List<Manufacturer>) = list.map { ManufacturerViewItem.create(it) }

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<ManufacturerViewItem>) {
        requestState.postValue(LoadState(RequestState.START))
        loadInitialPage(params, callback)
    }

    private fun loadInitialPage(params: LoadInitialParams, callback: LoadInitialCallback<ManufacturerViewItem>) {
        disposable?.dispose()
        val initRequest = repository.getManufacturers(0, params.pageSize, filter, query)
            .subscribeOn(AppSchedulers.io())
        disposable = initRequest.subscribe(
            { list ->
                if (list.isEmpty()) {
                    // An empty first page posts EMPTY and passes no result to the callback.
                    requestState.postValue(LoadState(RequestState.EMPTY))
                } else {
                    // Position 0 matches the offset 0 used for the request above.
                    callback.onResult(toViewItems(list), 0)
                    requestState.postValue(LoadState(RequestState.SUCCESS))
                    // A short first page invalidates this source, for example 12 items against 20
                    // requested.
                    if (list.size < params.requestedLoadSize) {
                        invalidate()
                    }
                }
            }, { throwable ->
                requestState.postValue(LoadState(RequestState.ERROR, throwable))
                // Storing a call to loadInitial rather than loadInitialPage means a retry posts
                // START again.
                setRetryRequest(Action { loadInitial(params, callback) })
            }
        )
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<ManufacturerViewItem>) {
        // Cancels any pending initial or range load still held in the shared field.
        disposable?.dispose()
        val rangeRequest = repository
            .getManufacturers(params.startPosition, params.loadSize, filter, query)
            .subscribeOn(AppSchedulers.io())
            .doOnSubscribe { requestState.postValue(LoadState(RequestState.LOADING)) }
        disposable = rangeRequest.subscribe(
            { list ->
                requestState.postValue(LoadState(RequestState.SUCCESS))
                callback.onResult(toViewItems(list))
                // For example, a 20-item range that returns 5 items invalidates this source.
                if (list.size < params.loadSize) {
                    invalidate()
                }
            }, { throwable ->
                requestState.postValue(LoadState(RequestState.ERROR, throwable))
                setRetryRequest(Action { loadRange(params, callback) })
                throwable.printStackTrace()
            }
        )
    }

    /**
     * Does nothing until a load has failed. Otherwise it cancels the current request and reruns
     * the stored load on the io scheduler.
     */
    fun retry() {
        retryRequest?.let {
            disposable?.dispose()
            disposable = it
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        }
    }
}
