package ru.evtatia.sdk.march

/**
 * What the runtime hands to a feature's business logic: [showState] shows a state and answers the
 * next action the view sends, [showEffect] sends a one-time effect to the view, [source] answers
 * the next action the view sends without showing a new state.
 */
class ViewModelDependencies<S : Any, A : Any, E : Any>(
    val showState: suspend (S) -> A,
    val showEffect: suspend (E) -> Unit,
    val source: suspend () -> A
)
