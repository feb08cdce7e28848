/*
 * Click and view actions. toString returns value, so VIEW interpolates as "view".
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class MainSalesFeedAction(val value: String) {
    CLICK("click"),
    VIEW("view");

    override fun toString(): String {
        return value
    }
}
