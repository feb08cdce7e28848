package app.mvvm

import io.reactivex.Single
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.Disposable

/**
 * Subscribes to the paired source and forwards its events to the base task callbacks.
 */
class LifecycleCompletableTask(private val pair: Pair<Single<out Any>, MutableLiveData<*>>): BaseRequestViewModel(pair.second) {

    /**
     * onSuccessAction is passed as is, not wrapped in a lambda. Each call replaces the stored
     * disposable.
     */
    override fun subscribe(): Disposable {
        @Suppress("UNCHECKED_CAST")
        return (pair.first as Single<Any>)
            .compose(ioMainObservable())
            .doOnDispose { onSuccessAction.invoke() }
            .subscribe({ onNextAction.invoke(it) }, { onErrorAction.invoke(it) }).also {
            disposable = it
        }
    }

}
