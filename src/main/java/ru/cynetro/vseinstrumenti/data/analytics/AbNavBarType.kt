/*
 * Names five navigation bar tabs as lowercase strings, which toString returns.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class AbNavBarType(val type: String) {
    MAIN("main"),
    CATALOG("catalog"),
    CART("cart"),
    FAVORITE("favorite"),
    LK("lk");

    override fun toString(): String = type
}
