/*
 * A callback that sets the view model's flagState to false each time it runs.
 */
package app.spay

class ResetFlagLambda(
    private val viewModel: HostViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.flagState.value = false
    }
}
