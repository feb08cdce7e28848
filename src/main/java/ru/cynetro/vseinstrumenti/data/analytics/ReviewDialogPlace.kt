/*
 * Two constants whose toString yields the value string, so LISTING prints "listing".
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class ReviewDialogPlace(val value: String) {
    MAIN("main"),
    LISTING("listing");

    override fun toString(): String {
        return value
    }
}
