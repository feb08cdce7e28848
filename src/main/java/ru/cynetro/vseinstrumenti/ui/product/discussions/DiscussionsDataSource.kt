package ru.cynetro.vseinstrumenti.ui.product.discussions

import androidx.lifecycle.MutableLiveData
import ru.cynetro.vseinstrumenti.data.RxSchedulers as AppSchedulers
import ru.cynetro.vseinstrumenti.data.model.Discussion
import ru.cynetro.vseinstrumenti.data.repo.DiscussionsRepository
import ru.cynetro.vseinstrumenti.ui.base.LoadState
import ru.cynetro.vseinstrumenti.ui.base.RequestState
import y0.k_2

/**
 * Pages one product's discussions. Each new request replaces the previous one in disposable. A
 * failed request is kept in observable so that retryObservable() can run it again.
 */
class DiscussionsDataSource(
    private val productId: String,
    private val repository: DiscussionsRepository
) : k_2<DiscussionListItem>() {

    private val state = MutableLiveData<LoadState>()

    private var disposable: io.reactivex.disposables.Disposable? = null

    // Remembers the failed request so that retryObservable() can repeat it
    private fun setObservable(observable: io.reactivex.functions.Action?) {
        this.observable = observable?.let { io.reactivex.Completable.fromAction(observable) }
    }

    private var observable: io.reactivex.Completable? = null

    /**
     * Set only from the first page's response. Later pages are requested only while their start
     * position is below it.
     */
    private var total = 0

    private fun toViewItems(payload: List<Discussion>): List<DiscussionListItem> =
        payload.map { item -> DiscussionListItem.from(item) }


    private fun getDiscussions(
        productId: String,
        callback: k_2.e_2<DiscussionListItem>,
        requestedStartPosition: Int,
        requestedLoadSize: Int,
        parentId: String? = null
    ) {
        // Only the latest request is tracked, so the earlier one is released before being
        // replaced.
        disposable?.dispose()

        this.disposable =
            repository.getDiscussions(productId, requestedLoadSize, offset = requestedStartPosition)
                .c(AppSchedulers.singleTransformer())
                .l { state.postValue(LoadState(RequestState.LOADING)) }
                .y(
                    {
                        // When items is null, neither SUCCESS nor the callback happens. The size
                        // check below counts null as zero items.
                        it.items?.apply {
                            state.postValue(LoadState(RequestState.SUCCESS))
                            callback.a(toViewItems(this))
                        }

                        // A page shorter than requested triggers a(). For example, 7 items
                        // returned for 20 asked.
                        if ((it.items ?: emptyList()).size < requestedLoadSize) {
                            a()
                        }
                    },
                    { throwable ->
                        state.postValue(LoadState(RequestState.ERROR, throwable))
                        // The retry repeats exactly this page, with the same start position and
                        // size.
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
        params: k_2.d_2,
        callback: k_2.b_2<DiscussionListItem>,
    ) {
        disposable?.dispose()

        this.disposable = repository.getDiscussions(productId, params.b, offset = 0)
            .c(AppSchedulers.singleTransformer())
            .y(
                {
                    // On an empty first page total stays 0, so g() never requests another page.
                    if (it.items.isNullOrEmpty()) {
                        state.postValue(LoadState(RequestState.EMPTY))
                    } else {
                        this.total = it.total
                        callback.a(toViewItems(it.items), 0)
                        state.postValue(LoadState(RequestState.SUCCESS))
                    }

                    if ((it.items ?: emptyList()).size < params.b) {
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


    override fun f(params: k_2.d_2, callback: k_2.b_2<DiscussionListItem>) {
        state.postValue(LoadState(RequestState.START))
        fetchInitialPage(params, callback)
    }

    override fun g(params: k_2.g_2, callback: k_2.e_2<DiscussionListItem>) {
        // Example: with total 45 and pages of 20, requests start at 0, 20 and 40. A call at 60
        // goes to a() without a request.
        if (params.a < total) {
            getDiscussions(
                productId,
                callback,
                params.a,
                params.b
            )
        } else {
            a()
        }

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
