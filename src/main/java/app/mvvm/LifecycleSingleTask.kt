/*
 * Runs the paired Single through ioMainObservable and maps its lifecycle onto the base callbacks.
 * Subscribing fires onCompleteAction and disposal fires onSuccessAction. The item goes to
 * onNextAction and an error to onErrorAction. The returned Disposable is stored in disposable,
 * which isSubscribed reads.
 */
package app.mvvm

import io.reactivex.Single
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.Disposable

/**
 * Subscribes to the paired source and forwards its events to the base task callbacks.
 */
class LifecycleSingleTask(private val pair: Pair<Single<out Any>, MutableLiveData<*>>): BaseRequestViewModel(pair.second) {

    val isSubscribed: Boolean get() = disposable?.isDisposed ?: false

    override fun subscribe(): Disposable {
        @Suppress("UNCHECKED_CAST")
        return (pair.first as Single<Any>)
            .compose(ioMainObservable())
            .doOnSubscribe { startAction(this, it)}
            .doOnDispose { invokeDispose(this)}
            .subscribe({ onNextAction.invoke(it) }, { onErrorAction.invoke(it) }).also {
            disposable = it
        }
    }

    /**
     * The Disposable handed over by doOnSubscribe is ignored.
     */
    private fun startAction(task: LifecycleSingleTask, subscription: Disposable) {
        task.onCompleteAction.invoke()
    }

    private fun invokeDispose(task: LifecycleSingleTask) {
        task.onSuccessAction.invoke()
    }
}
