/*
 * The single constant carries a string that toString returns in place of its name.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class Algorithm(val value: String) {
    CONSUMABLES_MODAL("consumables_modal");

    override fun toString(): String = value
}
