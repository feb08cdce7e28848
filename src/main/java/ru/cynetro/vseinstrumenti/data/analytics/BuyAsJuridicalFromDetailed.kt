/*
 * Maps BLOCK and BANNER to their strings, and toString returns those strings rather than the
 * names.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class BuyAsJuridicalFromDetailed(val value: String) {
    BLOCK("block"),
    BANNER("banner");

    override fun toString(): String = value
}
