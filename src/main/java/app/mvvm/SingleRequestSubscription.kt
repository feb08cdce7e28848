/*
 * Subscribes to the paired Single and sets Event-wrapped LoadState values on the paired live data.
 * Subscribing sets Loading unless silent. The item sets Success and an error sets Error, logging
 * HttpExceptions. Disposal sets Idle. The Disposable is kept for dispose and isSubscribed.
 */
package app.mvvm

import io.reactivex.Single
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.Disposable
import retrofit2.HttpException
import ru.cynetro.vseinstrumenti.extensions.logHttpException
import ru.cynetro.vseinstrumenti.ui.base.Event

/**
 * Posts the load states of the paired source to its live data; [silent] skips the loading state.
 */
class SingleRequestSubscription(
    pair: Pair<Single<out Any>, MutableLiveData<*>>,
    private val silent: Boolean = false
) {

    @Suppress("UNCHECKED_CAST")
    private val single = pair.first as Single<Any>
    @Suppress("UNCHECKED_CAST")
    private val owner = pair.second as MutableLiveData<Any?>

    private var disposable: Disposable? = null
    private val onStart: () -> Unit = {emitLoading()}
    /**
     * Idle appears only if disposal reaches the chain before it finishes; after Success or Error
     * the consumer has already released upstream, so the last state stays.
     */
    private val onDispose: () -> Unit = { emitIdle()}
    private val onNext: (Any) -> Unit = {emitSuccess(it)}
    private val onError: (Throwable) -> Unit = { emitError(it) }


    private fun onSubscribeAction(task: SingleRequestSubscription, subscription: Disposable) {
        if (silent.not()) {
            task.onStart.invoke()
        }
    }

    private fun SingleRequestSubscription.emitLoading() {
        owner.setValue(Event(LoadState.Factory.loading<Any>()))
    }

    private fun SingleRequestSubscription.emitSuccess(value: Any) {
        owner.setValue(Event(LoadState.Factory.success(value)))
    }

    private fun SingleRequestSubscription.emitError(it: Throwable) {
        owner.setValue(Event(LoadState.Factory.error<Any>(it)))
        if (it is HttpException) {
            it.logHttpException()
        }
    }


    private fun SingleRequestSubscription.emitIdle() {
        owner.setValue(Event(LoadState.Factory.idle<Any>()))
    }

    fun dispose() {
        if (disposable == null || !disposable!!.isDisposed) {
            disposable?.dispose()
        }
    }

    /**
     * doOnSubscribe and doOnDispose run on the threads that call subscribe and dispose, and
     * setValue requires the main thread, so both calls belong there.
     */
    fun subscribe(): Disposable {
        return single
            .compose(ioMainObservable())
            .doOnSubscribe { onSubscribeAction(this, it) }
            .doOnDispose { onDispose.invoke() }
            .subscribe({ onNext.invoke(it) }, { onError.invoke(it) })
            .also { disposable = it }
    }

    val isSubscribed: Boolean get() = disposable?.isDisposed ?: false

}
