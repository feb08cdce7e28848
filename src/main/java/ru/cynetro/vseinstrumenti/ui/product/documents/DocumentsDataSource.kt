/*
 * Loads a product's documents page by page for the Paging library, following the same flow as the
 * discussions source: loadInitial() posts START and fetches offset 0, and loadRange() fetches
 * later pages through getConsumables(). The repository here returns a plain list of Document,
 * which is mapped to DocumentListItem. One shared disposable means every new request cancels the
 * pending one, and a failed request is kept as a Completable for retryObservable().
 */
package ru.cynetro.vseinstrumenti.ui.product.documents

import androidx.lifecycle.MutableLiveData
import ru.cynetro.vseinstrumenti.data.RxSchedulers as AppSchedulers
import ru.cynetro.vseinstrumenti.data.model.Document
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository
import ru.cynetro.vseinstrumenti.ui.base.LoadState
import ru.cynetro.vseinstrumenti.ui.base.RequestState
import androidx.paging.PositionalDataSource

class DocumentsDataSource(
    private val productId: String,
    private val repository: CatalogRepository
) : PositionalDataSource<DocumentListItem>() {
    /**
     * Exposed through getState(); updates are posted, so they may arrive from a background thread.
     */
    private val state = MutableLiveData<LoadState>()

    /**
     * Only the latest request is held; starting another disposes it, and the cancelled load's
     * callback then gets no result.
     */
    private var disposable: io.reactivex.disposables.Disposable? = null

    /**
     * Set by setObservable() when a request fails and read by retryObservable().
     */
    private var observable: io.reactivex.Completable? = null

    /**
     * Subtracted from each loadRange() start position to form the offset.
     */
    private var total = 0

    // Remembers the failed request so that retryObservable() can repeat it
    private fun setObservable(observable: io.reactivex.functions.Action?) {
        this.observable = observable?.let { io.reactivex.Completable.fromAction(observable) }
    }

    private fun toViewItems(payload: List<Document>): List<DocumentListItem> =
        payload.map { item -> DocumentListItem.from(item) }


    private fun getConsumables(
        productId: String,
        callback: PositionalDataSource.LoadRangeCallback<DocumentListItem>,
        requestedStartPosition: Int,
        requestedLoadSize: Int,
        parentId: String? = null
    ) {
        // Cancels the previous request before this one replaces it.
        disposable?.dispose()

        this.disposable =
            repository.getDocuments(
                productId,
                limit = requestedLoadSize,
                offset = requestedStartPosition
            )
                .compose(AppSchedulers.singleTransformer())
                .doOnSubscribe { state.postValue(LoadState(RequestState.LOADING)) }
                .subscribe(
                    {
                        // SUCCESS is posted before the items are delivered, the reverse of the
                        // order in fetchInitialPage().
                        state.postValue(LoadState(RequestState.SUCCESS))
                        callback.onResult(toViewItems(it))

                        // For example, 7 documents returned for 20 asked triggers invalidate().
                        if (it.size < requestedLoadSize) {
                            invalidate()
                        }
                    },
                    { throwable ->
                        state.postValue(LoadState(RequestState.ERROR, throwable))
                        // The saved action repeats this exact offset and size with the same
                        // callback.
                        setObservable {
                            getConsumables(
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

    override fun loadInitial(params: PositionalDataSource.LoadInitialParams, callback: PositionalDataSource.LoadInitialCallback<DocumentListItem>) {
        state.postValue(LoadState(RequestState.START))
        fetchInitialPage(params, callback)
    }

    private fun fetchInitialPage(
        params: PositionalDataSource.LoadInitialParams,
        callback: PositionalDataSource.LoadInitialCallback<DocumentListItem>,
    ) {
        // Disposes the pending request, if any, so that only this first page can deliver.
        disposable?.dispose()

        this.disposable =
            repository.getDocuments(productId, limit = params.requestedLoadSize, offset = 0)
                .compose(AppSchedulers.singleTransformer())
                .subscribe(
                    {
                        // An empty first page sets EMPTY and also triggers invalidate() below, since 0 is
                        // less than params.requestedLoadSize.
                        if (it.isNullOrEmpty()) {
                            state.postValue(LoadState(RequestState.EMPTY))
                        } else {
                            // Places the mapped documents at position 0 without a total count.
                            callback.onResult(toViewItems(it), 0)
                            state.postValue(LoadState(RequestState.SUCCESS))
                        }

                        if (it.size < params.requestedLoadSize) {
                            invalidate()
                        }
                    },
                    {
                        // Unlike getConsumables(), the initial load never posts LOADING and does
                        // not print the stack trace.
                        state.postValue(LoadState(RequestState.ERROR, it))
                        // The retry goes through loadInitial(), so the state passes through START again.
                        setObservable { loadInitial(params, callback) }
                    }
                )
    }

    override fun loadRange(params: PositionalDataSource.LoadRangeParams, callback: PositionalDataSource.LoadRangeCallback<DocumentListItem>) {
        // With total at 0 the offset equals params.startPosition. Every call makes a request, with no
        // comparison against total as in DiscussionsDataSource.
        getConsumables(productId, callback, params.startPosition - total, params.loadSize)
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
            // The saved action runs on the io scheduler and starts a fresh request through
            // getConsumables() or loadInitial().
            this.disposable = observable!!
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe()
        }
    }

    /**
     * Hands out the mutable LiveData itself rather than a read-only view.
     */
    fun getState(): MutableLiveData<LoadState> {
        return state
    }
}
