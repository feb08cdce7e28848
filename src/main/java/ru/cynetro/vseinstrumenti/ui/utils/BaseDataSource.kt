/*
 * A positional paging source base class that tracks one Rx request and reports its load states
 * through LiveData. Subclasses store the running subscription with setDisposable and the action
 * that restarts it with setSource. They wrap each page Single in sendRequestStates, which posts
 * loading, success, empty or error states. retry disposes the current request and re-runs the
 * stored action.
 */
package ru.cynetro.vseinstrumenti.ui.utils

import androidx.lifecycle.MutableLiveData

import io.reactivex.Single

import io.reactivex.disposables.Disposable

import ru.cynetro.vseinstrumenti.data.RxSchedulers
import ru.cynetro.vseinstrumenti.ui.base.LoadState
import ru.cynetro.vseinstrumenti.ui.base.RequestState

abstract class BaseDataSource : androidx.paging.PositionalDataSource<Any>() {
    private var disposable: Disposable? = null
    private var source: io.reactivex.Completable? = null

    private val stateLiveData = MutableLiveData<LoadState>()

    fun getStateLiveData(): MutableLiveData<LoadState> = stateLiveData

    /**
     * This is false when no disposable has been set, because null == false is false.
     */
    fun isRequestActive(): Boolean = disposable?.isDisposed == false

    fun disposeRequest(): Boolean {
        val isActive = isRequestActive()
        disposable?.dispose()
        // Reports whether a request was running before this call disposed it.
        return isActive
    }

    /**
     * Добавляет к запросу листинга отправку состояний загрузки, успеха и ошибки.
     * @param isInitial - признак первой подгрузки страницы.
     */
    protected fun <T : List<*>> sendRequestStates(
        single: Single<T>,
        isInitial: Boolean
    ): Single<T> =
        single.doOnSubscribe {
            // postValue is used because these callbacks can run on a background scheduler.
            val state = if (isInitial) RequestState.INIT_LOADING else RequestState.LOADING
            stateLiveData.postValue(LoadState(state))
        }
            .doAfterSuccess {
                // An empty first page gives EMPTY. An empty later page gives SUCCESS, because the
                // list is only empty at the end of data.
                val status = if (isInitial && it.isEmpty()) RequestState.EMPTY else RequestState.SUCCESS
                stateLiveData.postValue(LoadState(status))
            }
            .doOnError {
                val state = if (isInitial) RequestState.INIT_ERROR else RequestState.ERROR
                // The error object goes into the state so observers can show it.
                stateLiveData.postValue(LoadState(state, it))
            }

    protected fun setDisposable(d: Disposable?) {
        disposable = d
    }

    protected fun setSource(value: io.reactivex.functions.Action?) {
        // The action is wrapped in a Completable so that retry can subscribe to it again as many
        // times as needed.
        source = value?.let { io.reactivex.Completable.fromAction(it) }
    }

    protected fun getDisposable() = disposable

    fun retry() {
        // If no source has been set, retry does nothing.
        source?.apply {
            disposable?.dispose()
            // The new subscription replaces the old one, so a later disposeRequest or retry
            // cancels the retried request.
            disposable = compose(RxSchedulers.background()).subscribe()
        }
    }
}
