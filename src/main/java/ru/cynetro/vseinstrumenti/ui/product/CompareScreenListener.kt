/*
 * Ignores its argument and opens the compare screen through the product fragment.
 */
package ru.cynetro.vseinstrumenti.ui.product

internal class CompareScreenListener(
    private val fragment: ProductAbFragment
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        onCompareRequested(value)
    }

    private fun onCompareRequested(value: Any?) {
        fragment.startCompareScreen()
    }
}
