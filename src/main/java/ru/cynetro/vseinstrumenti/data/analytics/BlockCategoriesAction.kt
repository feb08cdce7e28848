/*
 * Holds one action; toString yields "toCategory", not the constant name.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class BlockCategoriesAction(val value: String) {
    TO_CATEGORY("toCategory");

    override fun toString(): String = value
}
