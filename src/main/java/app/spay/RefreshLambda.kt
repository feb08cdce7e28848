/*
 * A no-argument callback that calls initSensors on the bottom sheet fragment each time it runs.
 */
package app.spay

internal class RefreshLambda(
    private val target: PaymentBottomSheetFragment
) : () -> Unit {

    override fun invoke() {
        target.initSensors()
    }
}
