/*
 * Two navigation actions, to an item or to all; toString returns the value string.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class CommonAction(val value: String) {

    TO_ITEM("to_item"),
    TO_ALL("to_all");

    override fun toString() = value

}
