/*
 * Click and request actions. toString returns the value, for example "request".
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class RequestOutOfStockAction(val value: String) {
    CLICK("click"),
    REQUEST("request");

    override fun toString(): String {
        return value
    }
}
