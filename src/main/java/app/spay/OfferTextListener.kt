/*
 * Callback for an offer URI. It sets the host's loading state to true, then dispatches
 * OpenOfferUrl.
 */
package app.spay

class OfferTextListener(
    val owner: HostViewModel,
) : Function1<String, Unit> {
    override fun invoke(uri: String) {
        owner._isLoadingState.value = true
        (owner.effectHandler as EffectDispatcher).handleEffect(OpenOfferUrl(uri))
    }
}
