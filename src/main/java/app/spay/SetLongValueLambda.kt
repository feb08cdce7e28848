/*
 * Stores any Number into amount as a Long; null or non-numbers throw.
 */
package app.spay

class SetLongValueLambda(
    val target: AmountViewModel,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // toLong truncates fractions, so 2.9 is stored as 2.
        target.amount.value = (value as Number).toLong()
    }
}
