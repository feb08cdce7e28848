package ru.cynetro.vseinstrumenti.data

import androidx.lifecycle.w_2
import ie.q_2
import le.b_2
import ne.e_2

/**
 * Принимает Single и отправляет результат в [w_2].
 */
class SingleInteractor(private val pair: Pair<q_2<*>, w_2<Resource<Any>>>) :
        Interactor(pair.second) {

    /**
     * The transformer is applied before the hooks. The subscription is kept in disposable so
     * disposeSubscription can reach it.
     */
    override fun execute(): b_2 {
        disposable =
                pair.first
                        .c(singleTransformer())
                        .l{ onSubscribe() }
                        .j{ onDispose() }
                        .z(e_2{ onNext(it)}
                       ) { onError(it) }
        return disposable as b_2
    }
}
