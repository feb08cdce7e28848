/*
 * Default description-click callback that accepts the text and does nothing with it.
 */
package ru.cynetro.vseinstrumenti.ui.product

object DescriptionNoOp : (String) -> Unit {

    override fun invoke(p1: String) {
        onDescriptionClicked(p1)
    }

    private fun onDescriptionClicked(it: String) {
    }
}
