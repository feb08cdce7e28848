/*
 * Wraps the "redirect" string; toString returns it instead of the constant name.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class BlockBannersAction(val value: String) {
    REDIRECT("redirect");

    override fun toString(): String = value
}
