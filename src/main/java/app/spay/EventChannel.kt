package app.spay

/**
 * Where the SDK's use cases and screens send their effects (loading, results, errors, navigation);
 * EffectHandler turns each into the screen's state.
 */
interface EventChannel {
    fun handleEffect(effect: AbstractStub)
}
