/*
 * Both constants carry a string that toString returns in place of the enum name.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class JuristicDefermentFromDetailed(val value: String) {
    BLOCK("block"),
    ALERT("alert");

    override fun toString(): String = value
}
