/*
 * Runs a Single through singleTransformer and reports its lifecycle into the LiveData held by
 * Interactor. Subscribing posts loading, the value posts success, disposal posts disposed, and an
 * error posts error and records HTTP failures.
 */
package ru.cynetro.vseinstrumenti.data

import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Принимает Single и отправляет результат в [MutableLiveData].
 */
class SingleInteractor(private val pair: Pair<Single<*>, MutableLiveData<Resource<Any>>>) :
        Interactor(pair.second) {

    override fun execute(): Disposable {
        // Kept in the inherited field so disposeSubscription can later cancel it, which fires
        // doOnDispose.
        disposable =
                pair.first
                        .compose(singleTransformer())
                        .doOnSubscribe{ onSubscribe() }
                        .doOnDispose{ onDispose() }
                        .subscribe(Consumer{ onNext(it)}
                       ) { onError(it) }
        return disposable as Disposable
    }
}
