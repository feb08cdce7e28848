package ru.cynetro.vseinstrumenti.ui.product.documents

import androidx.lifecycle.MutableLiveData
import ru.cynetro.vseinstrumenti.data.RxSchedulers as AppSchedulers
import ru.cynetro.vseinstrumenti.data.model.Document
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository
import ru.cynetro.vseinstrumenti.ui.base.LoadState
import ru.cynetro.vseinstrumenti.ui.base.RequestState
import y0.k_2

/**
 * Pages one product's documents, with the same request, retry and state handling as
 * DiscussionsDataSource. Here the repository returns a plain list rather than an object with items
 * and total.
 */
class DocumentsDataSource(
    private val productId: String,
    private val repository: CatalogRepository
) : k_2<DocumentListItem>() {
    private val state = MutableLiveData<LoadState>()

    private var disposable: io.reactivex.disposables.Disposable? = null

    private var observable: io.reactivex.Completable? = null

    /**
     * Never assigned in this class, so it stays 0.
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
        callback: k_2.e_2<DocumentListItem>,
        requestedStartPosition: Int,
        requestedLoadSize: Int,
        parentId: String? = null
    ) {
        // Only the latest request is tracked, so the earlier one is released before being
        // replaced.
        disposable?.dispose()

        this.disposable =
            repository.getDocuments(
                productId,
                limit = requestedLoadSize,
                offset = requestedStartPosition
            )
                .c(AppSchedulers.singleTransformer())
                .l { state.postValue(LoadState(RequestState.LOADING)) }
                .y(
                    {
                        // Unlike the first page, an empty list here still sets SUCCESS and is
                        // passed to the callback.
                        state.postValue(LoadState(RequestState.SUCCESS))
                        callback.a(toViewItems(it))

                        // For example, 7 documents returned for 20 asked triggers a().
                        if (it.size < requestedLoadSize) {
                            a()
                        }
                    },
                    { throwable ->
                        state.postValue(LoadState(RequestState.ERROR, throwable))
                        // The retry repeats exactly this page, with the same start position and
                        // size.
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

    override fun f(params: k_2.d_2, callback: k_2.b_2<DocumentListItem>) {
        state.postValue(LoadState(RequestState.START))
        fetchInitialPage(params, callback)
    }

    private fun fetchInitialPage(
        params: k_2.d_2,
        callback: k_2.b_2<DocumentListItem>,
    ) {
        disposable?.dispose()

        this.disposable =
            repository.getDocuments(productId, limit = params.b, offset = 0)
                .c(AppSchedulers.singleTransformer())
                .y(
                    {
                        // An empty first page sets EMPTY and also triggers a() below, since 0 is
                        // less than params.b.
                        if (it.isNullOrEmpty()) {
                            state.postValue(LoadState(RequestState.EMPTY))
                        } else {
                            callback.a(toViewItems(it), 0)
                            state.postValue(LoadState(RequestState.SUCCESS))
                        }

                        if (it.size < params.b) {
                            a()
                        }
                    },
                    {
                        state.postValue(LoadState(RequestState.ERROR, it))
                        // The retry goes through f(), so the state passes through START again.
                        setObservable { f(params, callback) }
                    }
                )
    }

    override fun g(params: k_2.g_2, callback: k_2.e_2<DocumentListItem>) {
        // With total at 0 the offset equals params.a. Every call makes a request, with no
        // comparison against total as in DiscussionsDataSource.
        getConsumables(productId, callback, params.a - total, params.b)
    }

    fun dispose() {
        disposable?.dispose()
    }

    /**
     * Does nothing until some request has failed and stored its retry.
     */
    fun retryObservable() {
        if (observable != null) {
            disposable?.dispose()
            this.disposable = observable!!
                .m(io.reactivex.schedulers.Schedulers.io())
                .i(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .j()
        }
    }

    fun getState(): MutableLiveData<LoadState> {
        return state
    }
}
