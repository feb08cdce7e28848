package ru.evtatia.sdk.march

/**
 * The next state of a feature with the work that follows it. Each output runs once for its side
 * effect; the inputs are sources of the next action, and the first one to answer wins (the others
 * are cancelled). With no input the runtime waits for the next action the view sends.
 */
class Out<S : Any, A : Any> internal constructor(
    val state: S,
    internal val inputs: List<suspend () -> A>,
    internal val outputs: List<suspend () -> Unit>
) {
    class Builder<S : Any, A : Any>(val state: S) {
        internal val inputs = mutableListOf<suspend () -> A>()
        internal val outputs = mutableListOf<suspend () -> Unit>()

        /** Adds a source of the next action. */
        fun input(block: suspend () -> A) {
            inputs += block
        }

        /** Adds work that runs for its side effect and answers no action. */
        fun output(block: suspend () -> Unit) {
            outputs += block
        }
    }
}

fun <S : Any, A : Any> Out(state: S, init: Out.Builder<S, A>.() -> Unit = {}): Out<S, A> {
    val builder = Out.Builder<S, A>(state).apply(init)
    return Out(state, builder.inputs.toList(), builder.outputs.toList())
}
