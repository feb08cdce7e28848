/*
 * Subscribes to a Single and posts each lifecycle state to its own LiveData, wrapping every
 * Resource in an Event. The states follow Interactor's pattern: loading, success, error or
 * disposed. This class does not extend Interactor, so it repeats that pattern and the HTTP error
 * logging inline.
 */
package ru.cynetro.vseinstrumenti.data

import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import retrofit2.HttpException
import ru.cynetro.vseinstrumenti.extensions.CrashlyticsExtKt.logHttpException as recordNetworkException
import ru.cynetro.vseinstrumenti.ui.base.Event

/**
 * Принимает Single и отправляет результат, обёрнутый в [Event], в [MutableLiveData].
 */
class SingleOneShotInteractor(pair: Pair<Single<*>, MutableLiveData<Event<Resource<Any>>>>) {

    private val single = pair.first
    private val state = pair.second
    /**
     * Null until subscribe runs; disposeSubscription and isActive both read it.
     */
    private var disposable: Disposable? = null

    fun disposeSubscription() {
        // If subscribe was never called, the safe call does nothing; dispose is only called when
        // the disposable is not already disposed.
        if (disposable == null || !disposable!!.isDisposed) {
            disposable?.dispose()
        }
    }

    fun subscribe(): Disposable {
        disposable = single
            .compose(singleTransformer())
            .doOnSubscribe{
                state.postValue(Event(Resource.loading<Any>()))
            }
            .doOnDispose{
                state.postValue(Event(Resource.disposed<Any>()))
            }
            .subscribe(Consumer{
                state.postValue(Event(Resource.success<Any>(it)))
            }
            ) {
                val t = it as Throwable
                state.postValue(Event(Resource.error<Any>(t)))
                // Only HTTP failures are recorded; every error still reaches the LiveData first.
                if (t is HttpException) {
                    recordNetworkException(t)
                }
            }
        return disposable as Disposable
    }

    fun isActive(): Boolean {
        // Returns false before the first subscribe, because null compared with false is false, and
        // once the disposable reports it is disposed.
        return disposable?.isDisposed == false
    }
}
