/*
 * Opens discussions for the current product at the given position; the argument must be a Number,
 * truncated by toInt, and nothing opens without a product.
 */
package ru.cynetro.vseinstrumenti.ui.product

internal class DiscussionsListener(
    private val fragment: ProductAbFragment
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        onDiscussionsRequested(value)
    }

    private fun onDiscussionsRequested(value: Any?) {
        val position = (value as Number).toInt()
        val product = fragment.product
        if (product != null) {
            fragment.startDiscussionsActivity(product.id, position)
        }
    }
}
