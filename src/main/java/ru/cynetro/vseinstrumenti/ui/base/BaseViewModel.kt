/*
 * Base ViewModel that binds RxJava subscriptions and coroutine jobs to the ViewModel lifecycle and
 * publishes results as Event-wrapped LiveData. Rx work started through execute, trackDisposable or
 * startTimer goes into one CompositeDisposable, which onCleared disposes. Coroutine work in
 * OneShotEventLiveData runs in viewModelScope. Events are posted with postValue, so they can be
 * fired from background threads, while load states are set on the main thread.
 */
package ru.cynetro.vseinstrumenti.ui.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mvvm.BaseRequestViewModel
import app.mvvm.LoadState
import app.mvvm.SingleRequestSubscription
import app.mvvm.RxSchedulersKt
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.reactivex.Completable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

abstract class BaseViewModel : ViewModel() {
    /**
     * Handle of the current repeating timer, kept on its own so startTimer can replace it and
     * cancelTimer can stop it without touching other subscriptions.
     */
    private var pendingDisposable: Disposable? = null
    protected val disposables: CompositeDisposable = CompositeDisposable()

    val oneShotEvents = MutableLiveData<Event<Any?>>()
    private val secondaryEvents = MutableLiveData<Event<Any?>>()

    companion object

    fun startTimer() {
        // Disposing first means a repeated call restarts the 4-second period instead of running
        // several timers at once.
        pendingDisposable?.dispose()
        pendingDisposable = Observable.interval(4000, TimeUnit.MILLISECONDS)
            .compose(RxSchedulersKt.ioMainFlowable())
            .subscribe({
                oneShotEvents.fireOneShotEvent()
            }, {
                //onError
                it.printStackTrace()
            })
        // Also tracked in disposables, so onCleared stops a timer that was never cancelled.
        pendingDisposable?.let { disposables.add(it) }
    }

    fun cancelTimer() {
        pendingDisposable?.dispose()
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun Completable.execute(
        callback: () -> Unit,
        onError: ((Throwable) -> Unit)? = null,
    ): Disposable {
        return compose(RxSchedulersKt.ioMainCompletable())
            .subscribe({
                callback()
            }, {
                // With no onError given, errors are consumed here and do not reach the Rx global
                // error handler.
                onError?.invoke(it)
            })
            .also {
                disposables.add(it)
            }
    }

    fun BaseRequestViewModel?.trackDisposable(): Disposable? {
        return this?.subscribe()?.also {
            disposables.add(it)
        }
    }

    fun SingleRequestSubscription?.trackDisposable(): Disposable? {
        return this?.subscribe()?.also {
            disposables.add(it)
        }
    }

    /**
     * Subscribes like trackDisposable but does not add the result to disposables, so the caller
     * must dispose it; onCleared will not.
     */
    fun SingleRequestSubscription?.peekDisposable(): Disposable? {
        return this?.subscribe()
    }

    fun <T> MutableLiveData<Event<T?>>.fireOneShotEvent(data: T? = null) = this.postValue(Event(data))

    /** Posts value once to an event LiveData whose content type is not nullable (fireOneShotEvent takes Event<T?>). */
    fun <T> postEvent(liveData: MutableLiveData<Event<T>>, value: T) = liveData.postValue(Event(value))

    fun postEvent(liveData: MutableLiveData<Event<Unit>>) = postEvent(liveData, Unit)

    internal inner class OneShotEventLiveData<T : Any> : MutableLiveData<Event<LoadState<T>>>() {
        private var job: Job? = null
        fun launch(
            isSilent: Boolean = false,
            onSuccess: ((T) -> Unit)? = null,
            afterSuccess: ((T) -> Unit)? = null,
            onComplete: (() -> Unit)? = null,
            onTerminate: (() -> Unit)? = null,
            onError: ((Throwable) -> Unit)? = null,
            delayBeforeExecute: Long = 0,
            setResultDelay: Long = 0,
            context: CoroutineDispatcher = Dispatchers.IO,
            executableMethod: suspend () -> T,
        ) {
            // Cancels any earlier run before a new one starts.
            job?.cancel()
            job = viewModelScope.launch(context) {
                runCatching {
                    // setValue must run on the main thread, hence the switch away from context;
                    // with isSilent the observer sees no Loading state.
                    if (!isSilent) withContext(Dispatchers.Main) { setValue(Event(LoadState.Loading())) }
                    delay(delayBeforeExecute)
                    executableMethod.invoke()
                }.onSuccess {
                    // Order on success is: wait setResultDelay, onTerminate, onSuccess, emit
                    // SuccessState, then afterSuccess, so afterSuccess runs after observers have
                    // received the value.
                    withContext(Dispatchers.Main) {
                        delay(setResultDelay)
                        onTerminate?.invoke()
                        onSuccess?.invoke(it)
                        setValue(Event(LoadState.SuccessState(it)))
                        afterSuccess?.invoke(it)
                    }
                }.onFailure { error ->
                    withContext(Dispatchers.Main) {
                        onTerminate?.invoke()
                        onError?.invoke(error)
                        setValue(Event(LoadState.ErrorState(error)))
                    }
                }
                // onComplete runs after either branch and always comes last.
                withContext(Dispatchers.Main) {
                    onComplete?.invoke()
                }
            }
        }
    }
}
