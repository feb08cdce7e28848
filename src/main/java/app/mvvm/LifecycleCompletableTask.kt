package app.mvvm

import H8.o_2
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.Disposable

/**
 * Subscribes to the paired source and forwards its events to the base task callbacks.
 */
class LifecycleCompletableTask(private val pair: Pair<o_2<Any>, MutableLiveData<Any>>): BaseRequestViewModel(pair.second) {

    /**
     * onSuccessAction is passed as is, not wrapped in a lambda. Each call replaces the stored
     * disposable.
     */
    override fun subscribe(): Disposable {
        return pair.first
            .d(ioMainObservable)
            .k(onSuccessAction)
            .z (onNextAction, onErrorAction).also {
            disposable = it
        }
    }

}
