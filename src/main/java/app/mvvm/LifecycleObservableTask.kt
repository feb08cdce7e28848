package app.mvvm

import io.reactivex.Flowable
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.Disposable
import org.reactivestreams.Subscription

/**
 * Subscribes to the paired source and forwards its events to the base task callbacks.
 */
class LifecycleObservableTask(private val pair: Pair<Flowable<out Any>, MutableLiveData<*>>): BaseRequestViewModel(pair.second) {

    /**
     * The returned Disposable also replaces the stored one.
     */
    override fun subscribe(): Disposable {
        @Suppress("UNCHECKED_CAST")
        return (pair.first as Flowable<Any>)
            .compose(RxSchedulersKt.ioMainMaybe())
            .doOnSubscribe { startAction(this, it)}
            .doOnCancel { invokeDispose(this)}
            .subscribe({ onNextAction.invoke(it) }, { onErrorAction.invoke(it) })
            .also {
                disposable = it
            }
    }

    /**
     * Runs the base onCompleteAction with the chain's Subscription handle.
     */
    private fun startAction(task: LifecycleObservableTask, subscription: Subscription) {
        task.onCompleteAction.invoke()
    }

    /**
     * Runs the base onSuccessAction.
     */
    private fun invokeDispose(task: LifecycleObservableTask) {
        task.onSuccessAction.invoke()
    }
}
