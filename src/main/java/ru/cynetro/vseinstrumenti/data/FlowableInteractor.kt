/*
 * Runs a Flowable through flowableTransformer and reports its lifecycle into the LiveData held by
 * Interactor. Subscribing posts loading, each item posts success, cancellation posts disposed, and
 * an error posts error and records HTTP failures.
 */
package ru.cynetro.vseinstrumenti.data

import androidx.lifecycle.MutableLiveData
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Принимает Flowable и отправляет результат в [MutableLiveData].
 */
class FlowableInteractor(private val pair: Pair<Flowable<*>, MutableLiveData<Resource<Any>>>) :
        Interactor(pair.second) {

    override fun execute(): Disposable {
        // Kept in the inherited field so disposeSubscription can later cancel it, which fires
        // doOnCancel.
        disposable =
                pair.first
                        .compose(flowableTransformer())
                        .doOnSubscribe{ onSubscribe()
                        }
                        .doOnCancel {onDispose()}
                        .subscribe(Consumer{onNext(it)}
                        ) { onError(it) }
        return disposable as Disposable
    }
}
