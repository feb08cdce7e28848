package ru.cynetro.vseinstrumenti.data

import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.Disposable
import retrofit2.HttpException
import ru.cynetro.vseinstrumenti.extensions.CrashlyticsExtKt.logHttpException as recordNetworkException

/**
 * Выполнит работу и отправит результат в LiveData [MutableLiveData]
 */
abstract class Interactor(val state: MutableLiveData<Resource<Any>>) {

    /**
     * Subclasses assign this in execute. It stays null until then.
     */
    protected var disposable: Disposable? = null

    /**
     * Выполнит работу
     */
    abstract fun execute(): Disposable?

    fun disposeSubscription() {
        if (disposable == null || !disposable!!.isDisposed) {
            disposable?.dispose()
        }
    }

    /**
     * Вызывается при подписке на Flowable или Single
     */
    protected val onSubscribe: () -> Unit = {
        state.postValue(Resource.loading<Any>())
    }

    /**
     * Вызывается при отписке от Flowable или Single
     */
    protected val onDispose: () -> Unit = {
        state.postValue(Resource.disposed<Any>())
    }

    /**
     * Вызывается при получении данных
     */
    protected val onNext: (Any) -> Unit = {
        state.postValue(Resource.success<Any>(it))
    }

    /**
     * Вызывается при ошибке
     */
    protected val onError: (Throwable) -> Unit = { t ->
        state.postValue(Resource.error<Any>(t))
        if (t is HttpException) {
            // The error always reaches state first. Only HTTP failures are also recorded.
            recordNetworkException(t)
        }
    }
}
