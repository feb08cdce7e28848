/*
 * Loads treatment pages from TreatmentsRepository and reports progress to observers through a
 * LoadState LiveData. f fetches with a START state and hands rows on with a 0 argument, while g
 * fetches with a LOADING state. Both dispose the previous subscription before storing their own in
 * disposable, so at most one request is held. On failure each posts ERROR and stores a closure
 * that reruns itself with the same params and callback, which resubscribe() later runs.
 */
package ru.cynetro.vseinstrumenti.ui.treatments

import com.google.firebase.perf.metrics.Trace
import ru.cynetro.vseinstrumenti.data.RxSchedulers as AppSchedulers
import ru.cynetro.vseinstrumenti.data.model.Treatment
import ru.cynetro.vseinstrumenti.data.repo.TreatmentsRepository
import ru.cynetro.vseinstrumenti.ui.base.LoadState
import ru.cynetro.vseinstrumenti.ui.base.RequestState
import y0.k_2

class TreatmentsDataSource(private val repository: TreatmentsRepository) : k_2<TreatmentItem>() {

    /**
     * Updated only with postValue, which delivers each state to observers on the main thread even
     * when the subscribe callbacks run elsewhere.
     */
    private val state = androidx.lifecycle.MutableLiveData<LoadState>()
    /**
     * The one request currently held; replaced by f and g and disposed by resubscribe() and
     * dispose().
     */
    private var disposable: io.reactivex.disposables.Disposable? = null

    /**
     * Null until a request fails; each later failure overwrites it with a retry of that call.
     */
    private var upstream: io.reactivex.Completable? = null

    // Remembers the failed request so it can be repeated by resubscribe()
    private fun setSource(source: io.reactivex.functions.Action?) {
        // A null source clears the retry; otherwise the action is wrapped, so it runs only when
        // the Completable is subscribed.
        upstream = source?.let { io.reactivex.Completable.fromAction(it) }
    }

    /**
     * Optional Firebase Performance traces; every start and stop is null-safe, so nothing is timed
     * while they are null.
     */
    private var initialTrace: Trace? = null
    private var pageTrace: Trace? = null

    /**
     * Converts each repository Treatment to a list row, keeping the order.
     */
    private fun List<Treatment>.toItems() =
            map { TreatmentItem.from(it) }

    /**
     * Does nothing until some request has failed.
     */
    fun resubscribe() {
        upstream?.let { upstream ->
            disposable?.dispose()
            // Any running request is disposed first, so only one subscription is held at a time.
            // The retried f or g stores its own request in disposable.
            upstream
                    .m(io.reactivex.schedulers.Schedulers.io())
                    .i(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .j()
        }

    }


    override fun f(params: k_2.d_2, callback: k_2.b_2<TreatmentItem>) {
        state.postValue(LoadState(RequestState.START))
        initialTrace?.start()
        disposable?.dispose()
        disposable = repository.getTreatments(currentPage = params.a, itemsOnPage = params.c)
                .c(AppSchedulers.io())
                .y(
                        io.reactivex.functions.Consumer { items ->
                            initialTrace?.stop()
                            pageTrace?.start()

                            // An empty result posts EMPTY and never reaches callback.
                            if (items.isEmpty()) {
                                state.postValue(LoadState(RequestState.EMPTY))
                            } else {
                                callback.a(items.toItems(), 0)
                                state.postValue(LoadState(RequestState.SUCCESS))
                            }

                            // A result shorter than params.b triggers a(): 5 items against
                            // params.b of 20 calls it, while 20 items does not.
                            if (items.size < params.b)
                                a()

                            pageTrace?.stop()

                        },

                        io.reactivex.functions.Consumer { e ->
                            state.postValue(LoadState(RequestState.ERROR, e))
                            // The retry captures these params and callback, so resubscribe()
                            // repeats this exact request.
                            setSource(io.reactivex.functions.Action { f(params, callback) })
                        }
                )
    }

    /**
     * Unlike f, this posts LOADING rather than START and posts SUCCESS even for an empty page.
     */
    override fun g(params: k_2.g_2, callback: k_2.e_2<TreatmentItem>) {
        disposable?.dispose()
        disposable = repository.getTreatments(currentPage = params.a, itemsOnPage = params.b)
                .c(AppSchedulers.io())
                .l { state.postValue(LoadState(RequestState.LOADING)) }
                .t {
                    // Copies the converted rows into a new ArrayList.
                    arrayListOf<TreatmentItem>().also { list -> list.addAll(it.toItems()) }
                }
                .y(
                        io.reactivex.functions.Consumer {
                            state.postValue(LoadState(RequestState.SUCCESS))
                            callback.a(it)
                            if (it.size < params.b)
                                a()
                        },
                        io.reactivex.functions.Consumer {
                            state.postValue(LoadState(RequestState.ERROR, it))
                            setSource(io.reactivex.functions.Action { g(params, callback) })
                            it.printStackTrace()
                        }
                )

    }

    /**
     * Cancels only the current request; a stored retry stays in upstream.
     */
    fun dispose() {
        disposable?.dispose()
    }

    /**
     * Returns the mutable LiveData itself, so callers can post to it as well as observe it.
     */
    fun getState(): androidx.lifecycle.MutableLiveData<LoadState> = state

    fun getInitialTrace(): Trace? {
        return initialTrace
    }

    fun getPageTrace(): Trace? {
        return pageTrace
    }

}
