package ru.cynetro.vseinstrumenti.data

import androidx.lifecycle.w_2
import ie.g_2
import le.b_2
import ne.e_2

/**
 * Принимает Flowable и отправляет результат в [w_2].
 */
class FlowableInteractor(private val pair: Pair<g_2<*>, w_2<Resource<Any>>>) :
        Interactor(pair.second) {

    /**
     * The transformer is applied before the hooks. The subscription is kept in disposable so
     * disposeSubscription can reach it later.
     */
    override fun execute(): b_2 {
        disposable =
                pair.first
                        .c(flowableTransformer())
                        .i{ onSubscribe()
                        }
                        .f {onDispose()}
                        .t(e_2{onNext(it)}
                        ) { onError(it) }
        return disposable as b_2
    }
}
