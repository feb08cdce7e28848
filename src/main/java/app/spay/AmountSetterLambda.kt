/*
 * Stores each received number, converted with toLong, as the view model's amount.
 */
package app.spay

internal class AmountSetterLambda(val viewModel: PaymentViewModel) : Function1<Number, Unit> {
    override fun invoke(p1: Number) {
        viewModel.amount = p1.toLong()
    }
}
