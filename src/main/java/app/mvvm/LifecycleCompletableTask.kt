package app.mvvm

import io.reactivex.Single
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.Disposable

/**
 * Subscribes to the paired source and forwards its events to the base task callbacks.
 */
class LifecycleCompletableTask(private val pair: Pair<Single<Any>, MutableLiveData<Any>>): BaseRequestViewModel(pair.second) {

    /**
     * onSuccessAction is passed as is, not wrapped in a lambda. Each call replaces the stored
     * disposable.
     */
    override fun subscribe(): Disposable {
        return pair.first
            .compose(ioMainObservable)
            .doOnDispose(onSuccessAction)
            .subscribe (onNextAction, onErrorAction).also {
            disposable = it
        }
    }

}
