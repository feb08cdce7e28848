package app.mvvm

import H8.e_2
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.Disposable
import nb.c_2

/**
 * Subscribes to the paired source and forwards its events to the base task callbacks.
 */
class LifecycleObservableTask(private val pair: Pair<e_2<Any>, MutableLiveData<Any>>): BaseRequestViewModel(pair.second) {

    /**
     * The returned Disposable also replaces the stored one.
     */
    override fun subscribe(): Disposable {
        return pair.first
            .c(ioMainMaybe)
            .i { startAction(this, it)}
            .f { invokeDispose(this)}
            .t (onNextAction, onErrorAction)
            .also {
                disposable = it
            }
    }

    /**
     * Runs the base onCompleteAction with the chain's c_2 handle.
     */
    private fun startAction(task: LifecycleObservableTask, subscription: c_2) {
        task.onCompleteAction.invoke()
    }

    /**
     * Runs the base onSuccessAction.
     */
    private fun invokeDispose(task: LifecycleObservableTask) {
        task.onSuccessAction.invoke()
    }
}
