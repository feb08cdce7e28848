package ru.cynetro.vseinstrumenti.data

import androidx.lifecycle.w_2
import le.b_2
import retrofit2.HttpException
import ru.cynetro.vseinstrumenti.extensions.recordNetworkException

/**
 * Выполнит работу и отправит результат в LiveData [w_2]
 */
abstract class Interactor(val state: w_2<Resource<Any>>) {

    /**
     * Subclasses assign this in execute. It stays null until then.
     */
    protected var disposable: b_2? = null

    /**
     * Выполнит работу
     */
    abstract fun execute(): b_2?

    fun disposeSubscription() {
        if (disposable == null || !disposable!!.isDisposed) {
            disposable?.dispose()
        }
    }

    /**
     * Вызывается при подписке на Flowable или Single
     */
    protected val onSubscribe: () -> Unit = {
        state.p(Resource.loading<Any>())
    }

    /**
     * Вызывается при отписке от Flowable или Single
     */
    protected val onDispose: () -> Unit = {
        state.p(Resource.disposed<Any>())
    }

    /**
     * Вызывается при получении данных
     */
    protected val onNext: (Any) -> Unit = {
        state.p(Resource.success<Any>(it))
    }

    /**
     * Вызывается при ошибке
     */
    protected val onError: (Throwable) -> Unit = { t ->
        state.p(Resource.error<Any>(t))
        if (t is HttpException) {
            // The error always reaches state first. Only HTTP failures are also recorded.
            recordNetworkException(t)
        }
    }
}
