package ru.evtatia.sdk.march

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select

/**
 * Runs one feature: starts from the [initial] output, and passes each next action with the current
 * state to the business logic, whose output gives the next state and its work. Each output's state
 * is shown at once. The view reads [states], [effects] and [exceptions] and sends its actions
 * through [accept].
 */
class RuntimeViewModel<S : Any, A : Any, E : Any>(
    val featureName: String,
    initial: (ViewModelDependencies<S, A, E>) -> Out<S, A>,
    logic: (ViewModelDependencies<S, A, E>) -> (S, A) -> Out<S, A>
) : ViewModel() {

    private val stateFlow = MutableStateFlow<S?>(null)
    private val actions = Channel<A>(Channel.UNLIMITED)
    private val effectChannel = Channel<E>(Channel.UNLIMITED)
    private val exceptionChannel = Channel<Throwable>(Channel.UNLIMITED)

    val states: Flow<S> = stateFlow.filterNotNull()
    val effects: Flow<E> = effectChannel.receiveAsFlow()
    val exceptions: Flow<Throwable> = exceptionChannel.receiveAsFlow()

    /** The last state shown, or null before the first one. */
    val currentState: S? get() = stateFlow.value

    private val dependencies = ViewModelDependencies<S, A, E>(
        showState = { state ->
            stateFlow.value = state
            actions.receive()
        },
        showEffect = { effect -> effectChannel.send(effect) },
        source = { actions.receive() }
    )

    init {
        val businessLogic = logic(dependencies)
        var out = initial(dependencies)
        viewModelScope.launch {
            while (true) {
                stateFlow.value = out.state
                val action = try {
                    out.outputs.forEach { it() }
                    if (out.inputs.isEmpty()) actions.receive() else firstOf(out.inputs)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // A failed source is reported and the view's next action goes on from the
                    // same state.
                    exceptionChannel.send(e)
                    dependencies.showState(out.state)
                }
                out = businessLogic(out.state, action)
            }
        }
    }

    /** Sends an action of the view to the feature. */
    fun accept(action: A) {
        actions.trySend(action)
    }

    private suspend fun firstOf(inputs: List<suspend () -> A>): A = coroutineScope {
        val running = inputs.map { input -> async { input() } }
        try {
            select { running.forEach { deferred -> deferred.onAwait { it } } }
        } finally {
            running.forEach { it.cancel() }
        }
    }
}
