/*
 * Maps the two discussion list row kinds to integer view-type codes.
 */
package ru.cynetro.vseinstrumenti.ui.product.discussions

enum class DiscussionsViewType(val type: Int) {
    DISCUSSION(0),
    LOADER(1)
}
