/*
 * A single constant that pairs PRODUCT with the string value "product".
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class ABNavBarPlace(val value: String) {
    PRODUCT("product")
}
