/*
 * Two actions, printed by toString as "to_item" and "to_all".
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class StreamsAction(val value: String) {
    TO_ITEM("to_item"),
    TO_ALL("to_all");

    override fun toString(): String {
        return value
    }
}
