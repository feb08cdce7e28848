package ru.cynetro.vseinstrumenti.ui.product.specification

/**
 * One tab of the specifications screen: a non-empty section's title and rows. select() marks the
 * tab the user opened.
 */
class SpecificationSection(
    val id: String,
    val title: String,
    val items: ArrayList<SpecificationItem>
) {
    var isSelected = false
        private set

    fun select() {
        isSelected = true
    }
}
