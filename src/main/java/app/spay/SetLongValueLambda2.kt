/*
 * Stores a numeric value as the view model's timeout in milliseconds.
 */
package app.spay

class SetLongValueLambda2(
    val target: OtpTimerViewModel
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        target.timeoutMillis = (value as Number).toLong()
    }
}
