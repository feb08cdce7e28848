package app.mvvm

import io.reactivex.Flowable
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.Disposable
import org.reactivestreams.Subscription

/**
 * Subscribes to the paired source and forwards its events to the base task callbacks.
 */
class LifecycleObservableTask(private val pair: Pair<Flowable<Any>, MutableLiveData<Any>>): BaseRequestViewModel(pair.second) {

    /**
     * The returned Disposable also replaces the stored one.
     */
    override fun subscribe(): Disposable {
        return pair.first
            .compose(ioMainMaybe)
            .doOnSubscribe { startAction(this, it)}
            .doOnCancel { invokeDispose(this)}
            .subscribe (onNextAction, onErrorAction)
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
