/*
 * Marks the view model's PaymentSession as updated, then publishes UpdateStateCommand as a
 * consumable navigation event.
 */
package app.spay

class UpdateStateLambda(
    val viewModel: PaymentViewModel
) : () -> Unit {
    override fun invoke() {
        val wrapper = viewModel.session
        (wrapper as PaymentSession).isUpdated = true
        val event = UpdateStateCommand
        viewModel.navigationEvent.value = ConsumableEvent(event)
    }
}
