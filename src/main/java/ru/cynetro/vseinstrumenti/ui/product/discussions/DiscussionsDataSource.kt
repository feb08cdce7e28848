/*
 * Loads a product's discussions page by page for the Paging library: loadInitial() posts START and
 * fetches offset 0 through fetchInitialPage(), then loadRange() fetches further pages through
 * getDiscussions() while the start position is below the total the first page reported. Repository
 * results are mapped to DiscussionListItem, and the outcome is posted to a LoadState LiveData that
 * getState() exposes. All requests share one disposable, so each new request cancels the one
 * before it. A failed request is saved as a Completable so that retryObservable() can run it
 * again.
 */
package ru.cynetro.vseinstrumenti.ui.product.discussions

import androidx.lifecycle.MutableLiveData
import ru.cynetro.vseinstrumenti.data.RxSchedulers as AppSchedulers
import ru.cynetro.vseinstrumenti.data.model.Discussion
import ru.cynetro.vseinstrumenti.data.repo.DiscussionsRepository
import ru.cynetro.vseinstrumenti.ui.base.LoadState
import ru.cynetro.vseinstrumenti.ui.base.RequestState
import androidx.paging.PositionalDataSource

class DiscussionsDataSource(
    private val productId: String,
    private val repository: DiscussionsRepository
) : PositionalDataSource<DiscussionListItem>() {

    /**
     * Posted with postValue(), so updates can come from any thread; observers receive START,
     * LOADING, SUCCESS, EMPTY or ERROR.
     */
    private val state = MutableLiveData<LoadState>()

    /**
     * Holds only the latest request; a load that starts while another is pending disposes it, and
     * the disposed request's callback then gets no result.
     */
    private var disposable: io.reactivex.disposables.Disposable? = null

    // Remembers the failed request so that retryObservable() can repeat it
    private fun setObservable(observable: io.reactivex.functions.Action?) {
        this.observable = observable?.let { io.reactivex.Completable.fromAction(observable) }
    }

    /**
     * Null until a request fails; only a later failure replaces it.
     */
    private var observable: io.reactivex.Completable? = null

    /**
     * Taken from the first page's total and compared with each loadRange() start position.
     */
    private var total = 0

    private fun toViewItems(payload: List<Discussion>): List<DiscussionListItem> =
        payload.map { item -> DiscussionListItem.from(item) }


    private fun getDiscussions(
        productId: String,
        callback: PositionalDataSource.LoadRangeCallback<DiscussionListItem>,
        requestedStartPosition: Int,
        requestedLoadSize: Int,
        parentId: String? = null
    ) {
        disposable?.dispose()

        this.disposable =
            repository.getDiscussions(productId, requestedLoadSize, offset = requestedStartPosition)
                .compose(AppSchedulers.singleTransformer())
                .doOnSubscribe { state.postValue(LoadState(RequestState.LOADING)) }
                .subscribe(
                    {
                        // When items is null, neither onResult() nor SUCCESS is posted, so the
                        // state stays LOADING, while the size check below still treats the page as
                        // empty.
                        it.items?.apply {
                            state.postValue(LoadState(RequestState.SUCCESS))
                            callback.onResult(toViewItems(this))
                        }

                        // A page shorter than requested triggers invalidate(). For example, 7 items
                        // returned for 20 asked.
                        if ((it.items ?: emptyList()).size < requestedLoadSize) {
                            invalidate()
                        }
                    },
                    { throwable ->
                        state.postValue(LoadState(RequestState.ERROR, throwable))
                        // The saved action repeats the same range with the same callback, so a
                        // retry answers the load that failed.
                        setObservable {
                            getDiscussions(
                                productId,
                                callback,
                                requestedStartPosition,
                                requestedLoadSize,
                                parentId
                            )
                        }
                        throwable.printStackTrace()
                    }
                )
    }


    private fun fetchInitialPage(
        params: PositionalDataSource.LoadInitialParams,
        callback: PositionalDataSource.LoadInitialCallback<DiscussionListItem>,
    ) {
        disposable?.dispose()

        this.disposable = repository.getDiscussions(productId, params.requestedLoadSize, offset = 0)
            .compose(AppSchedulers.singleTransformer())
            .subscribe(
                {
                    // On an empty first page total stays 0, so loadRange() never requests another page.
                    if (it.items.isNullOrEmpty()) {
                        state.postValue(LoadState(RequestState.EMPTY))
                    } else {
                        this.total = it.total
                        // The two-argument onResult() places the items at position 0 without a
                        // total count.
                        callback.onResult(toViewItems(it.items), 0)
                        state.postValue(LoadState(RequestState.SUCCESS))
                    }

                    // Runs after both branches, so an empty first page also invalidates.
                    if ((it.items ?: emptyList()).size < params.requestedLoadSize) {
                        invalidate()
                    }
                },
                {
                    state.postValue(LoadState(RequestState.ERROR, it))
                    // The retry goes through loadInitial(), so the state passes through START again.
                    setObservable { loadInitial(params, callback) }
                }
            )
    }


    override fun loadInitial(params: PositionalDataSource.LoadInitialParams, callback: PositionalDataSource.LoadInitialCallback<DiscussionListItem>) {
        state.postValue(LoadState(RequestState.START))
        fetchInitialPage(params, callback)
    }

    override fun loadRange(params: PositionalDataSource.LoadRangeParams, callback: PositionalDataSource.LoadRangeCallback<DiscussionListItem>) {
        // Example: with total 45 and pages of 20, requests start at 0, 20 and 40. A call at 60
        // goes to invalidate() without a request.
        if (params.startPosition < total) {
            getDiscussions(
                productId,
                callback,
                params.startPosition,
                params.loadSize
            )
        } else {
            invalidate()
        }

    }

    /**
     * Cancels the current request, whether a page load or a retry.
     */
    fun dispose() {
        disposable?.dispose()
    }

    fun retryObservable() {
        if (observable != null) {
            disposable?.dispose()
            // The saved action runs on the io scheduler and itself issues a fresh request through
            // getDiscussions() or loadInitial().
            this.disposable = observable!!
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe()
        }
    }

    /**
     * Returns the mutable instance itself, so callers can also post to it.
     */
    fun getState(): MutableLiveData<LoadState> {
        return state
    }
}
