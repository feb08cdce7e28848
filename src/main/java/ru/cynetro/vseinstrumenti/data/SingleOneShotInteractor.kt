package ru.cynetro.vseinstrumenti.data

import androidx.lifecycle.w_2
import ie.q_2
import le.b_2
import ne.e_2
import retrofit2.HttpException
import ru.cynetro.vseinstrumenti.extensions.recordNetworkException
import ru.cynetro.vseinstrumenti.ui.base.Event

/**
 * Принимает Single и отправляет результат, обёрнутый в [Event], в [w_2].
 */
class SingleOneShotInteractor(pair: Pair<q_2<*>, w_2<Event<Resource<Any>>>>) {

    private val single = pair.first
    private val state = pair.second
    private var disposable: b_2? = null

    fun disposeSubscription() {
        if (disposable == null || !disposable!!.isDisposed) {
            disposable?.dispose()
        }
    }

    /**
     * Each stage is wrapped in a new Event, so loading, disposed, success and error reach state as
     * separate one-shot values.
     */
    fun subscribe(): b_2 {
        // A second call overwrites the stored reference without disposing the previous
        // subscription.
        disposable = single
            .c(singleTransformer())
            .l{
                state.p(Event(Resource.loading<Any>()))
            }
            .j{
                state.p(Event(Resource.disposed<Any>()))
            }
            .z(e_2{
                state.p(Event(Resource.success<Any>(it)))
            }
            ) {
                val t = it as Throwable
                state.p(Event(Resource.error<Any>(t)))
                // The error is delivered to state first. Only HTTP failures are also recorded.
                if (t is HttpException) {
                    recordNetworkException(t)
                }
            }
        return disposable as b_2
    }

    fun isActive(): Boolean {
        return disposable?.isDisposed ?: false
    }
}
