package ru.evtatia.sdk.march

/**
 * Builds the runtime of a feature whose business logic answers a triple of the next state, a
 * command to run and an effect to show: the state is shown to the view, the effect sent to it, and
 * the command goes to the [commandProcessor], whose action comes back to the logic.
 */
fun <S : Any, A : Any, E : Any> createStore(
    featureName: String,
    initialState: S,
    businessLogic: (S, A) -> Triple<S, Command?, E?>,
    commandProcessor: suspend (Command) -> A
): RuntimeViewModel<S, A, E> = RuntimeViewModel(
    featureName,
    { dependencies -> Out(initialState) { input { dependencies.showState(state) } } },
    { dependencies ->
        { state, action ->
            val (next, command, effect) = businessLogic(state, action)
            Out(next) {
                if (effect != null) output { dependencies.showEffect(effect) }
                // A running command is not cancelled by the view: its actions wait for its answer.
                if (command != null) input { commandProcessor(command) } else input { dependencies.showState(next) }
            }
        }
    }
)

/** Outputs of a business logic that answers a triple. */
object Outputs {
    fun <S, E> just(state: S): Triple<S, Command?, E?> = Triple(state, null, null)

    fun <S, E> withCommand(state: S, command: Command): Triple<S, Command?, E?> = Triple(state, command, null)

    fun <S, E> withEffect(state: S, effect: E): Triple<S, Command?, E?> = Triple(state, null, effect)
}

infix fun <S, E> S.with(command: Command): Triple<S, Command?, E?> = Triple(this, command, null)

infix fun <S, E : Any> S.with(effect: E): Triple<S, Command?, E?> = Triple(this, null, effect)
