/*
 * Maps two actions to camelCase strings, which toString returns unchanged.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class ActValue(val value: String) {
    TO_GOODS("toGood"),
    ALL_GOODS("allGoods");

    override fun toString(): String = value
}
